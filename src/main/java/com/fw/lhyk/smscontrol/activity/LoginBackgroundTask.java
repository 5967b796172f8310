/*
 * Runs Login.verifyServer on the thread that executes it, after giving that thread a looper with
 * prepare, then keeps it looping afterward.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Looper;

/**
 * 后台请求服务器
 */

  class LoginBackgroundTask implements Runnable {

  final Login login;

  LoginBackgroundTask(Login login) {
    this.login = login;
  }

  public void run() {
    Looper.prepare();
    login.verifyServer();
    Looper.loop();
  }
}
