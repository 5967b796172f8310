/*
 * Dialog confirm handler that sends the command key plus one to three comma-separated values as
 * plain text, for every sendtype.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class TripleFieldListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText input1;
	private final EditText input2;
	private final EditText input3;
	private final int position;

	TripleFieldListener(SMSDeviceCommand a, EditText e1, EditText e2,
			EditText e3, int p) {
		super();
		command = a;
		input1 = e1;
		input2 = e2;
		input3 = e3;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		final String value = input1.getText().toString();
		final String value2 = input2.getText().toString();
		final String value3 = input3.getText().toString();

		// Only the first field is required; if the other two are both empty, just "key,value" is
		// sent.
		if (value.length() == 0) {
			command.showParamDialog(position);
		} else {
			// If either of the others has text, all three are sent even when one is blank: key "k"
			// with 1, blank, 3 sends "k,1,,3".
			if (value2.length() == 0 && value3.length() == 0)
				command.sendCommand(null, command.commandKeys
						.get(position) + "," + value);
			else
				command.sendCommand(null, command.commandKeys
						.get(position) + "," + value + "," + value2 + "," + value3);
		}
	}
}
