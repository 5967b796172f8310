/*
 * Button handler for a notice dialog on Home; a click dismisses the dialog and changes no state.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框的监听
 */

  class HomeNoticeDismissListener implements DialogInterface.OnClickListener {

  final Home home;

  HomeNoticeDismissListener(Home home) {
    this.home = home;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
