/*
 * Sends a two-field command as plain text only, whatever the device's sendtype, and reopens the
 * parameter dialog when either field is empty.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SMSDeviceCommandTwoFieldColonListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText valueInput;
	private final EditText numberInput;
	private final int position;

	SMSDeviceCommandTwoFieldColonListener(SMSDeviceCommand c, EditText t1,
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
			// The text form is key=value:number, so key K with 5 and 10 gives "K=5:10"; no mapped
			// command code is used.
			command.sendCommand(null, command.commandKeys.get(position) + "=" + value + ":" + value2);
		}
	}
}
