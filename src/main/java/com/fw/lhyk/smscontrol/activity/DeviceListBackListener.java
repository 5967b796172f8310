/*
 * Back button of the device list: finishes that activity, returning to the screen that started it.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class DeviceListBackListener implements View.OnClickListener {
    final SMSDeviceList list;

    DeviceListBackListener(SMSDeviceList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.finish();
    }
}
