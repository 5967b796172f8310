/*
 * Dialog confirm handler that reads an hour count, accepts 2 to 48 inclusive, and sends it after
 * the fixed prefix "dw005," or raw with the looked-up code.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.fw.lhyk.R;

class IntervalListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText text;
	private final int position;

	IntervalListener(SMSDeviceCommand a, EditText input, int p) {
		super();
		command = a;
		text = input;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		final String value = text.getText().toString();

		if (value.length() == 0) {
			command.showParamDialog(position);
		} else {
			int hours = Integer.parseInt(value);
			boolean valid = true;
			// Values outside the range raise the exceed_limit toast and nothing is sent.
			if (hours < 2 || hours > 48)
				valid = false;

			if (!valid) {
				Toast.makeText(command, R.string.exceed_limit,
						3000).show();
			} else {
				if (command.device.sendtype == 0) {
					String s = value;
					// Single digits gain one leading zero: 6 sends "dw005,06", while 12 sends
					// "dw005,12".
					if (hours < 10) {
						s = "0" + s;
					}

					command.sendCommand(null, "dw005," + s);
				} else {
					// Non-zero sendtypes receive the value unpadded.
					command.sendCommand(command.commandCodes
							.get(command.commandKeys.get(position)),
							value);
				}
			}
		}
	}

}
