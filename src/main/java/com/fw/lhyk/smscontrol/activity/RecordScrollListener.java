package com.fw.lhyk.smscontrol.activity;

import android.widget.AbsListView;

class RecordScrollListener implements AbsListView.OnScrollListener
{
  final SettingRecord record;

  RecordScrollListener(SettingRecord record)
  {
    this.record = record;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Index just past the last visible row, e.g. rows 10 to 14 visible gives 15.
    record.lastItemIndex = (firstVisibleItem + visibleItemCount);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // pageNo < pageCount stops at the last page, and loading blocks a duplicate
    // request.
    switch (scrollState)
    {
    case SCROLL_STATE_IDLE:
      // Scrolled to the end while idle: load the next page
      if ((record.lastItemIndex == record.adapter.getCount()) && 
        (record.pageNo < record.pageCount) && (
        !(record.loading)))
      {
        record.pageNo = record.pageNo + 1;
        record.requestCommandList();
      }
      break;
    // Touch scrolling and fling do nothing.
    case SCROLL_STATE_TOUCH_SCROLL:
    case SCROLL_STATE_FLING:
    }
  }
}
