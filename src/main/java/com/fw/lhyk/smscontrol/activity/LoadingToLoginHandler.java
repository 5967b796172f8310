/*
 * On any message, whatever its contents, starts the Login activity and finishes Loading, so back
 * from Login does not return to the loading screen.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.os.Handler;

/**
 * From Loading to Login
 */

  class LoadingToLoginHandler extends Handler {

  final Loading loading;

  LoadingToLoginHandler(Loading loading) {
    this.loading = loading;
  }

  @Override
  public void handleMessage(android.os.Message msg) {
    Intent intent = new Intent();
    intent.setClass(loading, Login.class);
    loading.startActivity(intent);
    loading.finish();
  }
}
