/*
 * Cancel button handler for a Home dialog; dismissing the dialog is the only thing a click does.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 点击“取消按钮”关闭对话框的监听
 */
  class HomeInfoDismissListener implements DialogInterface.OnClickListener {

  final Home home;

  HomeInfoDismissListener(Home home) {
    this.home = home;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
