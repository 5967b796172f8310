/*
 * Loads the next message page when scrolling comes to rest at the end of the list.
 */
package com.fw.lhyk.smscontrol.activity;

import android.widget.AbsListView;

/**
 * the listener of message scroll
 */

  class MessageScrollListener implements AbsListView.OnScrollListener {

  final DeviceMessage message;

  MessageScrollListener(DeviceMessage message) {
    this.message = message;
  }

  @Override
  public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // One past the last visible row; e.g. rows 10 to 19 visible gives 20, equal to the count when
    // the last row shows.
    message.lastItemIndex = firstVisibleItem + visibleItemCount;
  }

  @Override
  public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    switch (scrollState) {
      case SCROLL_STATE_FLING:
        break;
      case SCROLL_STATE_IDLE:
        // Needs the last row shown, pages still left and no load running; e.g. pageNo 2 of 3 with
        // all 20 rows shown loads page 3.
        if (message.lastItemIndex == message.adapter.getCount() && message.pageNo < message.pageCount
            && !message.loading) {
          message.pageNo++;
          message.loadWarnList();
        }
        break;
      case SCROLL_STATE_TOUCH_SCROLL:
        break;
      default:
        break;
    }
  }

}
