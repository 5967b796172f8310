/*
 * Hides Login.progressDialog on each message; the null check covers the case where no dialog has
 * been created yet, and other exceptions are printed.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;

/**
 * 进度条消失的Handler
 */

  class LoginProgressDismissHandler extends Handler {

  final Login login;

  LoginProgressDismissHandler(Login login) {
    this.login = login;
  }

  @Override
  public void handleMessage(android.os.Message msg) {
    try {
      super.handleMessage(msg);
      if (login.progressDialog != null) {
        login.progressDialog.dismiss();
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
