/*
 * Handles the button of a command's parameter dialog: an empty entry calls showParamDialog again
 * for that position, otherwise the entry is sent for the command key found at that position.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SMSDeviceCommandShakeTimesListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText input;
	private final int position;

	SMSDeviceCommandShakeTimesListener(SMSDeviceCommand c, EditText t, int p) {
		command = c;
		input = t;
		position = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String value = input.getText().toString();
		if (value.length() == 0) {
			command.showParamDialog(position);
		} else {
			// With sendtype 0, key and entry are joined with no separator (key K, entry 5 gives
			// "K5"); otherwise the code mapped from the key goes out with the bare entry.
			if (command.device.sendtype == 0) {
				command.sendCommand(null, command.commandKeys.get(position) + value);
			} else {
				command.sendCommand(command.commandCodes
						.get(command.commandKeys.get(position)), value);
			}
		}
	}
}
