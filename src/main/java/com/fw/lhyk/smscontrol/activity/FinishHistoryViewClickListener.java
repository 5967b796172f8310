package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class FinishHistoryViewClickListener implements android.view.View.OnClickListener
{
    FinishHistoryViewClickListener(DeviceHistoryView deviceHistoryView)
    {
        this.view = deviceHistoryView;
    }

    @Override
    public void onClick(View view)
    {
        // The parameter shadows the field, so this.view is needed to reach the activity.
        this.view.finish();
    }

    final DeviceHistoryView view;
}
