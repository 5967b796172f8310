/*
 * Dialog confirm handler that reads a minute count, accepts it only in 5 to 360 inclusive, and
 * sends it either as padded text after "dw" or raw with the looked-up code.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.fw.lhyk.R;

class GpsWorkHoursListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText text;
	private final int position;

	GpsWorkHoursListener(SMSDeviceCommand a, EditText input, int p) {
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
			int minutes = Integer.parseInt(value);
			boolean valid = true;
			// Out-of-range values only show the exceed_limit toast and send nothing.
			if (minutes < 5 || minutes > 360)
				valid = false;

			if (!valid) {
				Toast.makeText(command, R.string.exceed_limit,
						3000).show();
			} else {
				if (command.device.sendtype == 0) {
					String s = value;
					// Padding is applied to the typed text to reach three digits: 7 sends "dw007",
					// 45 sends "dw045", 120 sends "dw120".
					if (minutes < 10) {
						s = "00" + s;
					} else if (minutes < 100) {
						s = "0" + s;
					}

					command.sendCommand(null, "dw"
							+ s);
				} else {
					// Other sendtypes get the unpadded value, e.g. "45".
					command.sendCommand(command.commandCodes
							.get(command.commandKeys.get(position)),
							value);
				}
			}
		}
	}

}
