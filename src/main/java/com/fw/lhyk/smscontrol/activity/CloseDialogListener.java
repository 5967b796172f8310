/*
 * Dialog button listener whose only action is dismissing the dialog it is attached to; the button
 * index passed in plays no part.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener
{
  final Setting setting;

  CloseDialogListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
