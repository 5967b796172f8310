/*
 * Sends the GPRS option picked from a list, using the clicked item's zero-based index as the
 * value.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SMSDeviceCommandGprsListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final int position;

	SMSDeviceCommandGprsListener(SMSDeviceCommand c, int p) {
		command = c;
		position = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With sendtype 0 the text is "gprs" plus the index, so item 1 gives "gprs1"; otherwise
		// the index goes with the mapped code.
		if (command.device.sendtype == 0) {
			command.sendCommand(null, "gprs" + String.valueOf(which));
		} else {
			command.sendCommand(
					command.commandCodes.get(command.commandKeys
							.get(position)), String.valueOf(which));
		}
	}
}
