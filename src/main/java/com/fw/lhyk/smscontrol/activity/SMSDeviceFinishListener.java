/*
 * Closes the device screen when its view is clicked and does nothing else.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class SMSDeviceFinishListener implements View.OnClickListener {
	final SMSDevice device;

	SMSDeviceFinishListener(SMSDevice d) {
		this.device = d;
	}

	@Override
	public void onClick(View v) {
		device.finish();
	}
}
