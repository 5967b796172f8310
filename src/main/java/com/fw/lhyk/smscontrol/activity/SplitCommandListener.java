/*
 * Dialog confirm handler for commands with no input: sendtype 0 sends the key itself, other types
 * send the looked-up code, split on '|' into a code and a value.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SplitCommandListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final int position;

	SplitCommandListener(SMSDeviceCommand a, int p) {
		super();
		command = a;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (command.device.sendtype == 0) {
			command.sendCommand("", command.commandKeys.get(position));
		} else {
			String code = command.commandCodes.get(command.commandKeys.get(position));
			String value = "";
			// "A|B" sends code A with value B, "A|B|C" sends A with "B-C"; later parts are
			// dropped, and a code without '|' gets an empty value.
			if (code.indexOf("|") > -1) {
				String[] parts = code.split("\\|");
				code = parts[0];
				if (parts.length == 1)
					value = "";
				else if (parts.length == 2)
					value = parts[1];
				else
					value = parts[1] + "-" + parts[2];
			}
			command.sendCommand(code, value);
		}
	}

}
