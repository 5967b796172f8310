/*
 * Opens the command screen with extra "type" set to 1, for a result with request code 0, passing
 * this screen's device info under "device".
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

class SMSDeviceCommandTypeOneListener implements View.OnClickListener {
	final SMSDevice device;

	SMSDeviceCommandTypeOneListener(SMSDevice d) {
		this.device = d;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(device, SMSDeviceCommand.class);
		i.putExtra("type", 1);
		i.putExtra("device", device.deviceInfo);
		device.startActivityForResult(i, 0);
	}
}
