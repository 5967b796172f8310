/*
 * Negative button of the logout dialog built by HomeLogoutListener; it only dismisses the dialog,
 * so returnToLogin is not called.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 注销 dialog的取消按钮  监听
 */

  class HomeLogoutCancelListener implements DialogInterface.OnClickListener {

  final HomeLogoutListener logoutListener;

  HomeLogoutCancelListener(HomeLogoutListener logoutListener) {
    this.logoutListener = logoutListener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
