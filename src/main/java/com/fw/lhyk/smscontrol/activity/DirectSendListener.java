/*
 * Dialog confirm handler that sends the code looked up by the command key at position together
 * with the typed value, for every sendtype.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class DirectSendListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText text;
	private final int position;

	DirectSendListener(SMSDeviceCommand a, EditText t, int p) {
		super();
		command = a;
		text = t;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		final String value = text.getText().toString();

		// Empty input reopens the parameter dialog for the same position, so a blank value is
		// never sent.
		if (value.length() == 0) {
			command.showParamDialog(position);
		} else {
			command.sendCommand(command.commandCodes
					.get(command.commandKeys
							.get(position)), value);
		}
	}
}
