package com.fw.lhyk.smscontrol.activity;

import android.widget.AbsListView;

import com.fw.gps.util.AppSession;

class RechargeRecordScrollListener implements AbsListView.OnScrollListener {
    final RechargeRecord activity;

    RechargeRecordScrollListener(RechargeRecord rechargeRecord) {
        this.activity = rechargeRecord;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // Index just past the last visible row. First visible 10 with 8 rows shown gives 18.
        this.activity.lastItemIndex = i + i2;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case SCROLL_STATE_IDLE:
                // Load the next page once the list has been scrolled to its end
                if (this.activity.lastItemIndex == this.activity.adapter.getCount() && this.activity.page < this.activity.pageCount && !this.activity.loading) {
                    this.activity.page++;
                    this.activity.loadRecords(AppSession.getInstance(this.activity).getLoginType() == 0 ? AppSession.getInstance(this.activity).getUserId() : AppSession.getInstance(this.activity).getDeviceId(), AppSession.getInstance(this.activity).getLoginType());
                }
                return;
            default:
                return;
        }
    }
}
