/*
 * Dialog button listener that dismisses its dialog and does nothing else, ignoring which button
 * was pressed.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener
{
  final Setting setting;

  ExitDialogListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
