/*
 * Click handler that opens the SMSLogin screen on top of Login; Login is not finished, so back
 * returns to it.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

/**
 * 进入短信登陆界面
 */

  class LoginOpenSmsListener implements View.OnClickListener {

  final Login login;

  LoginOpenSmsListener(Login login) {
    this.login = login;
  }

  @Override
  public void onClick(View view) {
    Intent smsLogin = new Intent();
    smsLogin.setClass(login, SMSLogin.class);
    login.startActivity(smsLogin);
  }
}
