/*
 * Sends the SOS option picked from a list, using the zero-based item index itself as the value.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SMSDeviceCommandSosListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final int position;

	SMSDeviceCommandSosListener(SMSDeviceCommand c, int p) {
		command = c;
		position = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With sendtype 0 the text is "sos" plus the index, so item 2 gives "sos2"; other
		// sendtypes send the index with the mapped code.
		if (command.device.sendtype == 0) {
			command.sendCommand(null, "sos" + String.valueOf(which));
		} else {
			command.sendCommand(
					command.commandCodes.get(command.commandKeys
							.get(position)), String.valueOf(which));
		}
	}
}
