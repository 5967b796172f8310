/*
 * Opens the DeviceMessage screen from Home; unlike the history, setting, tracking and zone
 * listeners, it does not record the current page index first.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

/**
 * 消息界面
 */
  class HomeOpenMessageListener implements View.OnClickListener {

  final Home home;

  HomeOpenMessageListener(Home home) {
    this.home = home;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent();
    intent.setClass(home, DeviceMessage.class);
    home.startActivity(intent);
  }
}
