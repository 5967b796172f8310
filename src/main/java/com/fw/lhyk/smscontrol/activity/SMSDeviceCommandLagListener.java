/*
 * Sends the option picked from a list, turning the zero-based index into a one-based value.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SMSDeviceCommandLagListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final int position;

	SMSDeviceCommandLagListener(SMSDeviceCommand c, int p) {
		command = c;
		position = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With sendtype 0 the text is "LAG" plus that value, so the first item gives "LAG1"; other
		// sendtypes pass it with the mapped code.
		if (command.device.sendtype == 0) {
			command.sendCommand(null, "LAG" + String.valueOf(which + 1));
		} else {
			command.sendCommand(
					command.commandCodes.get(command.commandKeys
							.get(position)), String.valueOf(which + 1));
		}
	}
}
