/*
 * Dialog confirm listener that has Setting send the command S71DM with an empty parameter and 1 as
 * the third argument.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SendTrackOnceCommandListener implements DialogInterface.OnClickListener
{
  final Setting setting;

  SendTrackOnceCommandListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    setting.sendCommand("S71DM", "", 1);
  }
}
