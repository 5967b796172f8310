/*
 * Handles the confirm button of the admin dialog. Empty input reopens the parameter dialog for the
 * same position. Otherwise it sends "adm" plus the input plus a comma with no command code, so 123
 * gives "adm123,".
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SMSDeviceCommandAdminListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText input;
	private final int position;

	SMSDeviceCommandAdminListener(SMSDeviceCommand c, EditText t, int p) {
		command = c;
		input = t;
		position = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String value = input.getText().toString();
		if (value.length() == 0) {
			command.showParamDialog(position);
		} else {
			command.sendCommand(null, "adm" + value + ",");
		}
	}
}
