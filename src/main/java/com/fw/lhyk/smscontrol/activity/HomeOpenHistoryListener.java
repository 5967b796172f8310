/*
 * Opens the DeviceHistory screen from Home.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

/**
 * 历史轨迹
 */
  class HomeOpenHistoryListener implements View.OnClickListener {

  final Home home;

  HomeOpenHistoryListener(Home home) {
    this.home = home;
  }

  @Override
  public void onClick(View view) {
    // Records which ViewFlipper page is currently shown into Home.pageIndex before the new screen
    // starts.
    home.pageIndex = home.viewFlipper.getDisplayedChild();

    Intent intent = new Intent();
    intent.setClass(home, DeviceHistory.class);
    home.startActivity(intent);
  }
}
