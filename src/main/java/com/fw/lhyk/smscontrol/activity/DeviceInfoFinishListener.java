/*
 * Click listener that holds a DeviceInfo activity and finishes it on each click of the view it is
 * attached to.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class DeviceInfoFinishListener implements View.OnClickListener {
    final DeviceInfo activity;

    DeviceInfoFinishListener(DeviceInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
