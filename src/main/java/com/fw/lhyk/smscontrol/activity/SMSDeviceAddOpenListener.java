/*
 * Opens SMSDeviceAdd for a result with request code 0, passing this screen's device info under the
 * extra "device".
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

class SMSDeviceAddOpenListener implements View.OnClickListener {
	final SMSDevice device;

	SMSDeviceAddOpenListener(SMSDevice d) {
		this.device = d;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(device, SMSDeviceAdd.class);
		i.putExtra("device", device.deviceInfo);
		device.startActivityForResult(i, 0);
	}
}
