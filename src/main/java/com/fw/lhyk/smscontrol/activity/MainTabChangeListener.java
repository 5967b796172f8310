/*
 * Tab change callback for Main; switching tabs runs no code here.
 */
package com.fw.lhyk.smscontrol.activity;

import android.widget.TabHost;

/**
 * 切换UI时监听
 */
  class MainTabChangeListener implements TabHost.OnTabChangeListener {

  final Main main;

  MainTabChangeListener(Main main) {
    this.main = main;
  }

  @Override
  public void onTabChanged(String tab) {
  }
}
