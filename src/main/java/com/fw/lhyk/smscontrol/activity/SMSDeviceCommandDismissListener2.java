package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SMSDeviceCommandDismissListener2 implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;

	SMSDeviceCommandDismissListener2(SMSDeviceCommand c) {
		command = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancel handler; closes the dialog without sending anything.
		dialog.dismiss();
	}
}
