/*
 * Default button handler for Login dialogs that simply dismisses the dialog when pressed.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 默认的监听
 */

  class LoginDismissListener implements DialogInterface.OnClickListener {

  final Login login;

  LoginDismissListener(Login login) {
    this.login = login;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
