/*
 * Exit confirm button on Login: dismisses the dialog, then kills the app's own process, which ends
 * every activity and thread in it.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * 退出的 Dialog 中的监听
 */
  class LoginExitConfirmListener implements DialogInterface.OnClickListener {

  final Login login;

  LoginExitConfirmListener(Login login) {
    this.login = login;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
