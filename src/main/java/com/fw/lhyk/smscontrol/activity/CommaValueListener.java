/*
 * Dialog confirm handler that sends the typed value for the command at a list position, in a form
 * chosen by device sendtype.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class CommaValueListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText text;
	private final int position;

	CommaValueListener(SMSDeviceCommand a, EditText input, int p) {
		super();
		command = a;
		text = input;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		final String value = text.getText().toString();

		// Nothing is sent for an empty field; the parameter dialog for the same position is shown
		// again.
		if (value.length() == 0) {
			command.showParamDialog(position);
		} else {
			// Sendtype 0 joins key and value with a comma into one text, e.g. "abc,5"; any other
			// type passes the looked-up code and the raw value separately.
			if (command.device.sendtype == 0) {
				command.sendCommand(null, command.commandKeys
						.get(position) + "," + value);
			} else {
				command.sendCommand(command.commandCodes
						.get(command.commandKeys.get(position)),
						value);
			}
		}
	}
}
