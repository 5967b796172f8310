/*
 * Pages RechargeRecord's list. onScroll records how far the visible rows reach, and when scrolling
 * stops at the end of the list the next page is requested. It reads and updates lastItemIndex,
 * page, pageCount, loading and adapter on the activity.
 */
package com.fw.lhyk.smscontrol.activity;

import android.widget.AbsListView;

import com.fw.gps.util.AppSession;

class RechargeRecordScrollListener implements AbsListView.OnScrollListener {
    final RechargeRecord activity;

    RechargeRecordScrollListener(RechargeRecord rechargeRecord) {
        this.activity = rechargeRecord;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible row: rows 10–19 visible gives 20, which equals an adapter
        // count of 20 only when the last row is on screen.
        this.activity.lastItemIndex = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Load the next page once the list has been scrolled to its end
                if (this.activity.lastItemIndex == this.activity.adapter.getCount() && this.activity.page < this.activity.pageCount && !this.activity.loading) {
                    this.activity.page++;
                    // page is advanced before this call. Login type 0 loads by user id; any other
                    // type loads by device id.
                    this.activity.loadRecords(AppSession.getInstance(this.activity).getLoginType() == 0 ? AppSession.getInstance(this.activity).getUserId() : AppSession.getInstance(this.activity).getDeviceId(), AppSession.getInstance(this.activity).getLoginType());
                }
                return;
            default:
                return;
        }
    }
}
