/*
 * Opens the records screen for this device on click, passing its device info under "device" and
 * using request code 0.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

class SMSDeviceRecordsOpenListener implements View.OnClickListener {
	final SMSDevice device;

	SMSDeviceRecordsOpenListener(SMSDevice d) {
		this.device = d;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(device, SMSDeviceRecords.class);
		i.putExtra("device", device.deviceInfo);
		device.startActivityForResult(i, 0);
	}
}
