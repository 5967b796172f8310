/*
 * Cancel button handler for a Login dialog; a click dismisses the dialog and leaves Login
 * unchanged.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 取消封装类
 */

  class LoginCancelListener implements DialogInterface.OnClickListener {

  final Login login;

  LoginCancelListener(Login login) {
    this.login = login;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
