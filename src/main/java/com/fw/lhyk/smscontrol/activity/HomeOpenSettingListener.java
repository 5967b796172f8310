/*
 * Opens the Setting screen from Home.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

/**
 * 车辆设置
 */
  class HomeOpenSettingListener implements View.OnClickListener {

  final Home home;

  HomeOpenSettingListener(Home home) {
    this.home = home;
  }

  @Override
  public void onClick(View view) {
    // Saves the index of the ViewFlipper child on display into Home.pageIndex before Setting is
    // started.
    home.pageIndex = home.viewFlipper.getDisplayedChild();

    Intent intent = new Intent();
    intent.setClass(home, Setting.class);
    home.startActivity(intent);
  }
}
