/*
 * Dialog confirm handler that sends the typed value either as "sleep" + value + " off" for
 * sendtype 0, or raw with the looked-up code.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SleepOffListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText text;
	private final int position;

	SleepOffListener(SMSDeviceCommand a, EditText t, int p) {
		super();
		command = a;
		text = t;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		final String value = text.getText().toString();

		// Empty input reopens the dialog.
		if (value.length() == 0) {
			command.showParamDialog(position);
		} else {
			if (command.device.sendtype == 0) {
				// Value 30 produces the text "sleep30 off".
				command.sendCommand(null, "sleep" + value
						+ " off");
			} else {
				command.sendCommand(command.commandCodes
						.get(command.commandKeys.get(position)),
						value);
			}
		}
	}
}
