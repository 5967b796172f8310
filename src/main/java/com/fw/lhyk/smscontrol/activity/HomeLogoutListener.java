/*
 * Logout button handler that asks for confirmation before anything happens. Confirm leads to
 * Home.returnToLogin through HomeLogoutConfirmListener, and cancel only closes the dialog.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.AlertDialog;
import android.view.View;

import com.fw.lhyk.R;

/**
 * 注销按钮  监听
 */
  class HomeLogoutListener implements View.OnClickListener {

  final Home home;

  HomeLogoutListener(Home home) {
    this.home = home;
  }

  @Override
  public void onClick(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(home);
    builder.setMessage(R.string.sure_to_logout);
    builder.setTitle(R.string.notice);
    // Both button listeners receive this listener, and reach Home through its home field.
    builder.setPositiveButton(R.string.confirm, new HomeLogoutConfirmListener(this));
    builder.setNegativeButton(R.string.cancel, new HomeLogoutCancelListener(this));
    builder.create().show();
  }
}
