/*
 * Each message it handles sends a GetResponse request that asks for the reply to the command whose
 * id is held in Home.commandId, together with the session time zone. The result is delivered to
 * Home as the result listener.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;

import java.util.HashMap;

/**
 * 向后台查询command的响应
 */
  class HomeCommandResponseHandler extends Handler {
  final Home home;

  HomeCommandResponseHandler(Home home) {
    this.home = home;
  }

  @Override
  public void handleMessage(android.os.Message msg) {
    // Any exception while building or sending the request is caught and printed, so it does not
    // propagate out of handleMessage.
    try {
      super.handleMessage(msg);
      CommandRequestTask getResponseRequestTask = new CommandRequestTask(home, 2, false, "GetResponse");
      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("CommandID", home.commandId);
      params.put("TimeZones", AppSession.getInstance(home).getTimeZone());
      getResponseRequestTask.setResultListener(home);
      getResponseRequestTask.request(params);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
