/*
 * Dialog confirm handler that sends the typed value for the command at one list position, choosing
 * the message shape by device sendtype.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class CommaSendTextListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText text;
	/**
	 * Index into command.commandKeys for the command this dialog sets.
	 */
	private final int position;

	CommaSendTextListener(SMSDeviceCommand a, EditText t, int p) {
		super();
		command = a;
		text = t;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		final String value = text.getText().toString();

		// An empty field reopens the same parameter dialog instead of sending.
		if (value.length() == 0) {
			command.showParamDialog(position);
		} else {
			// With sendtype 0, key "abc" and value "5" send the single text "abc,5"; other types
			// send the code looked up by that key plus the raw value.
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
