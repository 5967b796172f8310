/*
 * View click handler that closes the SMSDeviceCommand activity by calling its finish method.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final SMSDeviceCommand command;

	FinishClickListener(SMSDeviceCommand a) {
		super();
		command = a;
	}

	public void onClick(View v) {
		command.finish();
	}
}
