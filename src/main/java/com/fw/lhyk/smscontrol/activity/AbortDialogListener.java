/*
 * Dialog button listener whose click only dismisses the dialog that raised it, whatever button
 * index arrives, so the Setting screen stays as it was.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class AbortDialogListener implements DialogInterface.OnClickListener
{
  final Setting setting;

  AbortDialogListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
