package com.fw.lhyk.smscontrol.activity;

import android.view.View;

/**
 * 填写设备注册码 按钮监听
 */

  class LoginRegisterListener implements View.OnClickListener {

  final Login login;

  LoginRegisterListener(Login login) {
    this.login = login;
  }

  @Override
  public void onClick(View view) {
    // Only opens the register dialog; nothing is sent from this click.
    login.showRegisterDialog();
  }
}
