/*
 * Dialog confirm handler that sends the spinner's selected index with a typed value: "vib" + index
 * + "," + value for sendtype 0, or index + "-" + value with the looked-up code.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

class VibSpinnerListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText text;
	private final Spinner spinner;
	private final int position;

	VibSpinnerListener(SMSDeviceCommand a, EditText t, int p, Spinner s) {
		super();
		command = a;
		text = t;
		position = p;
		spinner = s;
	}

	public void onClick(DialogInterface dialog, int which) {
		final String value = text.getText().toString();

		// Only the text field is checked; any spinner index, 0 included, is sent as is.
		if (value.length() == 0) {
			command.showParamDialog(position);
		} else {
			if (command.device.sendtype == 0) {
				// Index 2 with value 8 gives "vib2,8"; the other branch would send "2-8".
				command.sendCommand(null, "vib" + String.valueOf(spinner.getSelectedItemPosition()) + "," + value);
			} else {
				command.sendCommand(command.commandCodes.get(command.commandKeys.get(position)), String.valueOf(spinner.getSelectedItemPosition()) + "-" + value);
			}
		}
	}
}
