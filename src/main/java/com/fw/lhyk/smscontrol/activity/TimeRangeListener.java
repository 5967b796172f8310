package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.fw.lhyk.R;

import java.util.Calendar;

/**
 * Dialog confirm handler that sends an hour count, accepted from 2 to 24 inclusive, with the start
 * time held in command.calendar, formatted by sendtype.
 */
class TimeRangeListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText text;
	private final int position;

	TimeRangeListener(SMSDeviceCommand a, EditText t, int p) {
		super();
		command = a;
		text = t;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		final String value = text.getText().toString();

		if (value.length() == 0) {
			command.showParamDialog(position);
		} else {
			int hours = Integer.parseInt(value);
			boolean valid = true;
			// Outside that range only the exceed_limit toast appears and nothing is sent.
			if (hours < 2 || hours > 24)
				valid = false;

			if (!valid) {
				Toast.makeText(command, R.string.exceed_limit,
						3000).show();
			} else {
				// The calendar time comes from TimeChangedListener; hour and minute are padded to
				// two digits, so 7:05 becomes "07" and "05".
				String hour = String.valueOf(command.calendar
						.get(Calendar.HOUR_OF_DAY));
				String minute = String.valueOf(command.calendar
						.get(Calendar.MINUTE));
				if (hour.length() == 1) {
					hour = "0" + hour;
				}
				if (minute.length() == 1) {
					minute = "0" + minute;
				}

				// For 6 hours at 07:05, sendtype 0 sends "dw005,06,0705"; other types send
				// "6-07:05" with the looked-up code.
				if (command.device.sendtype == 0) {
					String s = value;
					if (hours < 10) {
						s = "0" + value;
					}

					command.sendCommand(null, "dw005,"
							+ s + "," + hour + minute);
				} else {
					command.sendCommand(command.commandCodes
							.get(command.commandKeys.get(position)),
							value + "-" + hour + ":"
									+ minute);
				}
			}
		}
	}
}
