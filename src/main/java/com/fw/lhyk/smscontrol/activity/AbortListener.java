/*
 * Dialog button handler that just dismisses its dialog, sending nothing and changing no
 * SMSDeviceCommand state.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class AbortListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;

	AbortListener(SMSDeviceCommand a) {
		super();
		command = a;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
