/*
 * Asks for a password before sending a command that takes no parameter.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.fw.gps.util.AppSession;

class SMSDeviceCommandPasswordListener implements
		DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText input;
	private final int position;

	SMSDeviceCommandPasswordListener(SMSDeviceCommand c, EditText t, int p) {
		command = c;
		input = t;
		position = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String value = input.getText().toString();
		// Ask again unless the input matches the stored password
		if (value.length() == 0
				|| (AppSession.getInstance(command).getPassword() != null
						&& !(AppSession.getInstance(command).getPassword().length() == 0)
						&& !value
						.equals(AppSession.getInstance(command).getPassword()))) {
			// Empty input always asks again. When the session password is null or empty, any
			// non-empty input is accepted; otherwise the input must match it exactly.
			command.showParamDialog(position);
		} else {
			// With sendtype 0 the bare command key is sent as text; other sendtypes send the
			// mapped code with an empty parameter.
			if (command.device.sendtype == 0) {
				command.sendCommand(null,
						command.commandKeys.get(position));
			} else {
				command.sendCommand(
						command.commandCodes
								.get(command.commandKeys.get(position)), "");
			}
		}
	}
}
