/*
 * Dialog confirm listener that has Setting send the command S71330DDG with an empty parameter and
 * 1 as the third argument.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SendSentinelCloseCommandListener implements DialogInterface.OnClickListener
{
  final Setting setting;

  SendSentinelCloseCommandListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    setting.sendCommand("S71330DDG", "", 1);
  }
}
