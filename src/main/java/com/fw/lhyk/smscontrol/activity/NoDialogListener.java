/*
 * Dialog button listener that dismisses its dialog whatever button was pressed, leaving Setting
 * untouched.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class NoDialogListener implements DialogInterface.OnClickListener
{
  final Setting setting;

  NoDialogListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
