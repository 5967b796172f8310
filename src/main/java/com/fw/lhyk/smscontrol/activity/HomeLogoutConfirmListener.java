/*
 * Positive button of the logout dialog; it reaches Home through the HomeLogoutListener that
 * created it and calls returnToLogin.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 注销 dialog的确认按钮  监听
 */

  class HomeLogoutConfirmListener implements DialogInterface.OnClickListener {

  final HomeLogoutListener logoutListener;

  HomeLogoutConfirmListener(HomeLogoutListener logoutListener) {
    this.logoutListener = logoutListener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    logoutListener.home.returnToLogin();
  }
}
