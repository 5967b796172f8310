/*
 * Sends a two-field command with both fields as entered, blanks included, in the form chosen by
 * the device's sendtype.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SMSDeviceCommandTwoFieldFormatListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText valueInput;
	private final EditText numberInput;
	private final int position;

	SMSDeviceCommandTwoFieldFormatListener(SMSDeviceCommand c, EditText t1,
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
		// With sendtype 0 the text is key+value,number, so K with 5 and 10 gives "K5,10". Other
		// sendtypes send "5-10" with the code mapped from the key.
		if (command.device.sendtype == 0) {
			command.sendCommand(null, command.commandKeys.get(position) + value + "," + value2);
		} else {
			command.sendCommand(command.commandCodes
					.get(command.commandKeys.get(position)),
					value + "-" + value2);
		}
	}
}
