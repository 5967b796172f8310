/*
 * Opens the DeviceTracking screen from Home.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

/**
 * 车辆追踪
 */
  class HomeOpenTrackingListener implements View.OnClickListener {

  final Home home;

  HomeOpenTrackingListener(Home home) {
    this.home = home;
  }

  @Override
  public void onClick(View view) {
    // Stores the page the ViewFlipper is showing in Home.pageIndex before leaving for tracking.
    home.pageIndex = home.viewFlipper.getDisplayedChild();
    Intent intent = new Intent();
    intent.setClass(home, DeviceTracking.class);
    home.startActivity(intent);
  }
}
