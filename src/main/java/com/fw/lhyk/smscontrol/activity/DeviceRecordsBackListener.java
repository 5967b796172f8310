/*
 * Back button of the records screen: finishing that activity returns to the screen that opened it.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class DeviceRecordsBackListener implements View.OnClickListener {
    final SMSDeviceRecords records;

    DeviceRecordsBackListener(SMSDeviceRecords records) {
        this.records = records;
    }

    @Override
    public void onClick(View v) {
        records.finish();
    }
}
