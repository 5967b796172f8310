/*
 * Refresh click: empties the list, resets pageNo to 1 and reloads the first page through
 * loadWarnList.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

/**
 * the listener of message refresh
 */

  class MessageRefreshListener implements View.OnClickListener{

  final DeviceMessage message;

  MessageRefreshListener(DeviceMessage message) {
    this.message = message;
  }

  @Override
  public void onClick(View view) {
    message.items.clear();
    message.pageNo = 1;
    message.loadWarnList();
  }
}
