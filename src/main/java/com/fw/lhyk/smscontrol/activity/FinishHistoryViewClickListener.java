/*
 * Click listener that closes the DeviceHistoryView activity it was built with, returning to
 * whatever screen started it.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class FinishHistoryViewClickListener implements android.view.View.OnClickListener
{
    FinishHistoryViewClickListener(DeviceHistoryView deviceHistoryView)
    {
        this.historyView = deviceHistoryView;
    }

    @Override
    public void onClick(View view)
    {
        historyView.finish();
    }

    final DeviceHistoryView historyView;
}
