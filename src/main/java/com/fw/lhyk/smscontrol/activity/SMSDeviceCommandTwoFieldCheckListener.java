/*
 * Sends a command that takes an old and a new password, reopening the parameter dialog for the
 * same position if either field is empty.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SMSDeviceCommandTwoFieldCheckListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText oldPasswordInput;
	private final EditText newPasswordInput;
	private final int position;

	SMSDeviceCommandTwoFieldCheckListener(SMSDeviceCommand c, EditText t1,
			EditText t2, int p) {
		command = c;
		oldPasswordInput = t1;
		newPasswordInput = t2;
		position = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String value1 = oldPasswordInput.getText().toString();
		String value2 = newPasswordInput.getText().toString();
		// Both fields are checked before any send, so nothing goes out while one of them is blank.
		if (value1.length() == 0) {
			command.showParamDialog(position);
		} else if (value2.length() == 0) {
			command.showParamDialog(position);
		} else if (command.device.sendtype == 0) {
			command.sendCommand(null, command.commandKeys.get(position) + value1 + "," + value2);
		} else {
			command.sendCommand(command.commandCodes
					.get(command.commandKeys.get(position)),
					value1 + "-" + value2);
		}
	}
}
