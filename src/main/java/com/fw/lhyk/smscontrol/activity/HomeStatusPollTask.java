/*
 * Background loop that every 5 seconds posts an empty message to Home.startHandler and, when the
 * session device id is positive, first posts one to Home.refreshHandler.
 */
package com.fw.lhyk.smscontrol.activity;

import com.fw.gps.util.AppSession;

/**
 * 状态刷新Task
 * 每隔5秒：设备ID大于0时通知refreshHandler，并且每次都通知startHandler
 */

  class HomeStatusPollTask implements Runnable {

  final Home home;

  HomeStatusPollTask(Home home) {
    this.home = home;
  }

  @Override
  public void run() {
    try {
      // The loop runs until the thread is interrupted while sleeping, which leaves it through the
      // catch.
      while (true) {
        if (AppSession.getInstance(home).getDeviceId() > 0) {
          home.refreshHandler.sendEmptyMessage(0);
        }
        home.startHandler.sendEmptyMessage(0);
        Thread.sleep(5000);
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
