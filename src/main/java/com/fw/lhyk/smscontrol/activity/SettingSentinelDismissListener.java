/*
 * Dialog button handler that only closes its dialog; nothing is sent, whichever button index
 * arrives.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SettingSentinelDismissListener implements DialogInterface.OnClickListener
{
  final Setting setting;

  SettingSentinelDismissListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
