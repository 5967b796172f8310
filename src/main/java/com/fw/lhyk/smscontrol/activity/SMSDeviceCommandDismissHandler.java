/*
 * Dismisses the command screen's progress dialog, if one is showing, whenever a message arrives.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.os.Message;

class SMSDeviceCommandDismissHandler extends Handler {

	final SMSDeviceCommand command;

	SMSDeviceCommandDismissHandler(SMSDeviceCommand c) {
		this.command = c;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
			if (command.progressDialog != null) {
				command.progressDialog.dismiss();
				// Clearing the field stops a later message from dismissing the same dialog a
				// second time.
				command.progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
