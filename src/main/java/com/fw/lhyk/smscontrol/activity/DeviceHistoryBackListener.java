/*
 * Closes the history screen when its title back view is clicked, by finishing the DeviceHistory
 * activity it was given.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

/**
 * 历史轨迹（标题）返回监听
 */

class DeviceHistoryBackListener implements View.OnClickListener {

    final DeviceHistory history;

    DeviceHistoryBackListener(DeviceHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        history.finish();
    }
}
