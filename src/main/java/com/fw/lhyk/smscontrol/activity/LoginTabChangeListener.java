/*
 * Lets one name and password input pair serve two tabs, account and plate, by saving the values of
 * the tab being left and restoring the values saved for the tab being entered.
 */
package com.fw.lhyk.smscontrol.activity;

import android.widget.TabHost;

import com.fw.lhyk.R;

/**
 * 改变显示（服务器、车牌）
 */
  class LoginTabChangeListener implements TabHost.OnTabChangeListener {

  final Login login;

  LoginTabChangeListener(Login login) {
    this.login = login;
  }

  public void onTabChanged(String tag) {
    // Only the Login.TAB_USERNAME tag selects the account branch; every other tag is treated as
    // the plate tab.
    if (tag == Login.TAB_USERNAME) {
      login.userNameInput.setHint(R.string.username);
      // Values are trimmed before saving, so surrounding spaces are gone when the user switches
      // back.
      login.savedPlate = login.userNameInput.getText().toString().trim();
      login.savedPlatePassword = login.passwordInput.getText().toString().trim();
      login.userNameInput.setText(login.savedUserName);
      login.passwordInput.setText(login.savedUserPassword);
    } else {
      login.userNameInput.setHint(R.string.plate);
      login.savedUserName = login.userNameInput.getText().toString().trim();
      login.savedUserPassword = login.passwordInput.getText().toString().trim();
      login.userNameInput.setText(login.savedPlate);
      login.passwordInput.setText(login.savedPlatePassword);
    }
  }
}
