/*
 * Dialog confirm listener that has Setting send the command S71GJ with an empty parameter; it
 * passes 10 as the third argument, where the other dialog listeners pass 1.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SendShutdownCommandListener implements DialogInterface.OnClickListener
{
  final Setting setting;

  SendShutdownCommandListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    setting.sendCommand("S71GJ", "", 10);
  }
}
