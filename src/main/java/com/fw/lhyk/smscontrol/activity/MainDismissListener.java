/*
 * Cancel button handler for a Main dialog, which closes the dialog and does nothing more.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 取消
 */

  class MainDismissListener implements DialogInterface.OnClickListener {

  final Main main;

  MainDismissListener(Main main) {
    this.main = main;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
