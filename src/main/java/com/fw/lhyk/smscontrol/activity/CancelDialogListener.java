/*
 * Dialog button listener that closes its dialog on any button press and sends nothing, so the
 * Setting screen is left unchanged.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
  final Setting setting;

  CancelDialogListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
