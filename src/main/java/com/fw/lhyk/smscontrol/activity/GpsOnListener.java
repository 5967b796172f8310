/*
 * Dialog confirm handler sending a fixed parameterless command: literal text "dw999" for sendtype
 * 0, otherwise the looked-up code with a null value.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class GpsOnListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final int position;

	GpsOnListener(SMSDeviceCommand a, int p) {
		super();
		command = a;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (command.device.sendtype == 0) {
			command.sendCommand(null, "dw999");
		} else {
			command.sendCommand(command.commandCodes
					.get(command.commandKeys.get(position)), null);
		}
	}
}
