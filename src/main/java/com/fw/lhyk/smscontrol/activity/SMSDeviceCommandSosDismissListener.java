/*
 * Dialog button handler that only closes its dialog; nothing is sent, whichever button index
 * arrives.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SMSDeviceCommandSosDismissListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;

	SMSDeviceCommandSosDismissListener(SMSDeviceCommand c) {
		command = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
