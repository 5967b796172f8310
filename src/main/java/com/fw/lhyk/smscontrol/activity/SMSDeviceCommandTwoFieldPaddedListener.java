/*
 * Confirm handler for a two-input command dialog. It reopens the parameter dialog when either
 * input is empty; otherwise it builds one text command from the position's key and both padded
 * values.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SMSDeviceCommandTwoFieldPaddedListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText valueInput;
	private final EditText numberInput;
	private final int position;

	SMSDeviceCommandTwoFieldPaddedListener(SMSDeviceCommand c, EditText t1,
			EditText t2, int p) {
		command = c;
		valueInput = t1;
		numberInput = t2;
		position = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String value = valueInput.getText().toString();
		String value2 = numberInput.getText().toString();
		// An empty first or second input shows the dialog for the same position again instead of
		// sending. The first input is checked first.
		if (value.length() == 0) {
			command.showParamDialog(position);
		} else if (value2.length() == 0) {
			command.showParamDialog(position);
		} else {
			// Each value goes through padLeft with width 3. The text is key, first, "s", second,
			// "n", sent with no code.
			command.sendCommand(null, command.commandKeys.get(position)
					+ SMSDeviceCommand.padLeft(value, 3) + "s"
					+ SMSDeviceCommand.padLeft(value2, 3) + "n");
		}
	}
}
