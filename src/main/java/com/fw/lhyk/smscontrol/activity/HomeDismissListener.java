/*
 * Dialog button handler on Home that closes the dialog it belongs to and does nothing more.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 自定义Dialog  默认的取消按钮功能
 */

  class HomeDismissListener implements DialogInterface.OnClickListener {

  final Home home;

  HomeDismissListener(Home home) {
    this.home = home;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
