/*
 * Sends a one-field command from a dialog; empty input reopens the parameter dialog for the same
 * position.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SMSDeviceCommandFieldPaddedListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText input;
	private final int position;

	SMSDeviceCommandFieldPaddedListener(SMSDeviceCommand c, EditText t, int p) {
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
			// With sendtype 0 the text is the command key followed by the input run through
			// padLeft with width 3. Any other sendtype sends the raw input with the code mapped
			// from that key.
			if (command.device.sendtype == 0) {
				command.sendCommand(null, command.commandKeys.get(position) + SMSDeviceCommand.padLeft(value, 3));
			} else {
				command.sendCommand(command.commandCodes
						.get(command.commandKeys.get(position)), value);
			}
		}
	}
}
