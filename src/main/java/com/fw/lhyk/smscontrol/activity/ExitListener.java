package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog; the held command is not used.
 */
class ExitListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;

	ExitListener(SMSDeviceCommand a) {
		super();
		command = a;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
