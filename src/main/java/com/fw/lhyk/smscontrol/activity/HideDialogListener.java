/*
 * Dialog button listener that only dismisses the dialog it belongs to, for any button index.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class HideDialogListener implements DialogInterface.OnClickListener
{
  final Setting setting;

  HideDialogListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
