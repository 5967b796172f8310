/*
 * Closes the add-device screen on click without saving anything or setting a result.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class SMSDeviceAddCancelListener implements View.OnClickListener {
	final SMSDeviceAdd add;

	SMSDeviceAddCancelListener(SMSDeviceAdd a) {
		this.add = a;
	}

	@Override
	public void onClick(View v) {
		add.finish();
	}
}
