/*
 * On each message shows the network-error toast over the Login screen; any exception while showing
 * it is caught and printed instead of propagating.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.widget.Toast;

import com.fw.lhyk.R;

/**
 * 弹吐司
 */

  class LoginErrorToastHandler extends Handler {

  final Login login;

  LoginErrorToastHandler(Login login) {
    this.login = login;
  }

  @Override
  public void handleMessage(android.os.Message msg) {
    try {
      super.handleMessage(msg);
      Toast.makeText(login, R.string.waring_internet_error, 3000).show();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
