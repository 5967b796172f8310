/*
 * Each message it handles builds a GetDeviceStatus request from the session's device id, time zone
 * and notification filter flags plus the default locale, and sends it with Home as the result
 * listener.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.util.Log;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;

import java.util.HashMap;
import java.util.Locale;

/**
 * web请求设备状态
 */

  class HomeDeviceStatusHandler extends Handler {

  final Home home;

  HomeDeviceStatusHandler(Home home) {
    this.home = home;
  }

  @Override
  public void handleMessage(android.os.Message msg) {
    try {
      super.handleMessage(msg);
      //处理web 获取设备状态逻辑
      Log.e("print", "----------");
      CommandRequestTask deviceStatusRequestTask =
          new CommandRequestTask(home, 0, false, "GetDeviceStatus");
      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("DeviceID", AppSession.getInstance(home).getDeviceId());
      params.put("TimeZones", AppSession.getInstance(home).getTimeZone());
      params.put("FilterWarn", AppSession.getInstance(home).getNotifyFlags());
      // Locale.toString gives the language_COUNTRY form, e.g. zh_CN.
      params.put("Language", Locale.getDefault().toString());
      deviceStatusRequestTask.setResultListener(home);
      deviceStatusRequestTask.request(params);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
