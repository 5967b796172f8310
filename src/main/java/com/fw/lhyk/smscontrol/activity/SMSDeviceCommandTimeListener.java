/*
 * Sends the time zone picked from a list, looked up by the clicked index in the screen's timezones
 * array.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SMSDeviceCommandTimeListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final int position;

	SMSDeviceCommandTimeListener(SMSDeviceCommand c, int p) {
		command = c;
		position = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With sendtype 0 the text is "time," followed by that entry; other sendtypes send the
		// entry alone with the mapped code.
		if (command.device.sendtype == 0) {
			command.sendCommand(null, "time," + command.timezones[which]);
		} else {
			command.sendCommand(
					command.commandCodes.get(command.commandKeys
							.get(position)), command.timezones[which]);
		}
	}
}
