/*
 * Dialog confirm handler that appends the typed value straight onto the command key at a position
 * and sends it as one text, whatever the sendtype.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class ConcatTextListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText text;
	private final int position;

	ConcatTextListener(SMSDeviceCommand a, EditText t, int p) {
		super();
		command = a;
		text = t;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		final String value = text.getText().toString();

		// Empty input reopens the parameter dialog rather than sending.
		if (value.length() == 0) {
			command.showParamDialog(position);
		} else {
			// No separator is added: key "ab" with value "12" sends "ab12".
			command.sendCommand(null, command.commandKeys
					.get(position)
					+ value);
		}
	}

}
