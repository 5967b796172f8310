/*
 * On each message creates a new spinner ProgressDialog with the loading text and stores it in
 * Login.progressDialog, where LoginProgressDismissHandler later closes it. Exceptions are caught
 * and printed.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.ProgressDialog;
import android.os.Handler;

import com.fw.lhyk.R;

/**
 * 出现进度条的Handler
 * 主逻辑在 {@link #handleMessage(android.os.Message)}中
 */

  class LoginProgressShowHandler extends Handler {

  final Login login;

  LoginProgressShowHandler(Login login) {
    this.login = login;
  }

  @Override
  public void handleMessage(android.os.Message msg) {
    try {
      super.handleMessage(msg);
      login.progressDialog = new ProgressDialog(login);
      login.progressDialog.setMessage(login.getResources().getString(R.string.loading));
      // Not cancelable, so the back key cannot close it; only a dismiss call does.
      login.progressDialog.setCancelable(false);
      login.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      login.progressDialog.show();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
