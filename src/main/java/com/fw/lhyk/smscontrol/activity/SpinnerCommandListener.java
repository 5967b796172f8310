/*
 * Dialog confirm handler that turns a spinner choice into a command: sendtype 0 sends "sleep123456
 * " plus "time" or "shock", others append "SJXM" or "ZDXM" to the looked-up code with an empty
 * value.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.Spinner;

class SpinnerCommandListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final Spinner spinner;
	private final int position;

	SpinnerCommandListener(SMSDeviceCommand a, Spinner s, int p) {
		super();
		command = a;
		spinner = s;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		String value = null;

		// Index 0 is treated as no selection and reopens the dialog; indexes above 2 reach a
		// default branch that returns without sending.
		if (spinner.getSelectedItemPosition() == 0) {
			command.showParamDialog(position);
		} else {
			if (command.device.sendtype == 0) {
				switch (spinner.getSelectedItemPosition()) {
				case 1: {
					value = "time";
					break;
				}
				case 2: {
					value = "shock";
					break;
				}
				default: {
					return;
				}
				}

				command.sendCommand(null, "sleep" + "123456"
						+ " " + value);
			} else {
				switch (spinner.getSelectedItemPosition()) {
				case 1: {
					value = "SJXM";
					break;
				}
				case 2: {
					value = "ZDXM";
					break;
				}
				default: {
					return;
				}
				}

				// The mode is joined onto the code itself, not passed as the value.
				command.sendCommand(command.commandCodes
						.get(command.commandKeys.get(position))
						+ value, "");
			}
		}
	}

}
