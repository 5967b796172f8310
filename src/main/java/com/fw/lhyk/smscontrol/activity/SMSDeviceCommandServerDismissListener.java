/*
 * Cancel button listener for an SMSDeviceCommand dialog; it holds the command and, when clicked,
 * only closes the calling dialog.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SMSDeviceCommandServerDismissListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;

	SMSDeviceCommandServerDismissListener(SMSDeviceCommand c) {
		command = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancel handler; closes the dialog without sending anything.
		dialog.dismiss();
	}
}
