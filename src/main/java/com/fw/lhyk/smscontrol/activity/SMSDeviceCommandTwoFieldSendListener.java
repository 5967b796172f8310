/*
 * Sends a two-field command as plain text and reopens the parameter dialog for the same position
 * when either field is empty.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SMSDeviceCommandTwoFieldSendListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText valueInput;
	private final EditText numberInput;
	private final int position;

	SMSDeviceCommandTwoFieldSendListener(SMSDeviceCommand c, EditText t1,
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
		if (value.length() == 0) {
			command.showParamDialog(position);
		} else if (value2.length() == 0) {
			command.showParamDialog(position);
		} else {
			// The text puts ",zx," between the two fields, so key K with 5 and 10 gives
			// "K5,zx,10"; sendtype is not checked here.
			command.sendCommand(null, command.commandKeys.get(position) + value + ",zx," + value2);
		}
	}
}
