/*
 * Dialog confirm handler that joins a typed value, a spinner-chosen mode and an optional second
 * value into one command; a blank second value becomes "5".
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

class ShockTimeListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText text;
	private final Spinner spinner;
	private final EditText text2;
	private final int position;

	ShockTimeListener(SMSDeviceCommand a, EditText t, EditText ext2,
			Spinner s, int p) {
		super();
		command = a;
		text = t;
		text2 = ext2;
		spinner = s;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		final String value = text.getText().toString();
		final String value2 = text2.getText().toString();
		String value3 = "";

		// Spinner index 0 counts as no choice, so it reopens the dialog like an empty first field.
		if (value.length() == 0 || spinner.getSelectedItemPosition() == 0) {
			command.showParamDialog(position);
		} else {
			if (value2.length() == 0) {
				value3 = "5";
			} else {
				value3 = value2;
			}

			String mode = "";
			// Devicetype 2 always uses "shock"; otherwise index 1 is "time", 2 is "shock", and any
			// other index returns without sending.
			if (command.device.devicetype != 2) {
				switch (spinner.getSelectedItemPosition()) {
				case 1: {
					mode = "time";
					break;
				}
				case 2: {
					mode = "shock";
					break;
				}
				default: {
					return;
				}
				}
			} else {
				mode = "shock";
			}

			// Value 10, time mode, blank second field give "sleep10 time5" for sendtype 0, or
			// "10-time-5" with the looked-up code.
			if (command.device.sendtype == 0) {
				command.sendCommand(null, "sleep" + value + " "
						+ mode + value3);
			} else {
				command.sendCommand(command.commandCodes
						.get(command.commandKeys.get(position)),
						value + "-" + mode + "-"
								+ value3);
			}
		}
	}
}
