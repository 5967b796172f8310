/*
 * Sends a one-field command using the code mapped from the key at this position, with the raw
 * input as its parameter, whatever the sendtype.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SMSDeviceCommandFieldSendListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText input;
	private final int position;

	SMSDeviceCommandFieldSendListener(SMSDeviceCommand c, EditText t, int p) {
		command = c;
		input = t;
		position = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String value = input.getText().toString();
		// Empty input reopens the parameter dialog for the same position instead of sending.
		if (value.length() == 0) {
			command.showParamDialog(position);
		} else {
			command.sendCommand(command.commandCodes
					.get(command.commandKeys.get(position)), value);
		}
	}
}
