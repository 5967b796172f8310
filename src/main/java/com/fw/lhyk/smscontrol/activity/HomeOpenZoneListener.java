/*
 * Opens the DeviceZone screen from Home.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

/**
 * 电子围栏
 */
  class HomeOpenZoneListener implements View.OnClickListener {

  final Home home;

  HomeOpenZoneListener(Home home) {
    this.home = home;
  }

  @Override
  public void onClick(View view) {
    // Keeps the currently displayed ViewFlipper child index in Home.pageIndex before DeviceZone
    // starts.
    home.pageIndex = home.viewFlipper.getDisplayedChild();

    Intent intent = new Intent();
    intent.setClass(home, DeviceZone.class);
    home.startActivity(intent);
  }
}
