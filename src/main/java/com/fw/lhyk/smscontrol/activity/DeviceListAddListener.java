/*
 * Opens the add-device screen from the device list by starting SMSDeviceAdd with an explicit
 * intent; the list activity itself is not finished.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

class DeviceListAddListener implements View.OnClickListener {
    final SMSDeviceList list;

    DeviceListAddListener(SMSDeviceList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(list, SMSDeviceAdd.class);
        list.startActivity(intent);
    }
}
