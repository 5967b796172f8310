package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * All three fields are required. Their values are sent joined by commas.
 */
class VibXyzListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText text;
	private final EditText text2;
	private final EditText text3;
	private final int position;

	VibXyzListener(SMSDeviceCommand a, EditText t1, EditText t2,
			EditText t3, int p) {
		super();
		command = a;
		text = t1;
		text2 = t2;
		text3 = t3;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (text.getText().toString().length() == 0
				|| text2.getText().toString().length() == 0
				|| text3.getText().toString().length() == 0) {
			command.showParamDialog(position);
		} else {
			// Text form adds the prefix "vibxyz123456,0,", so 1, 2, 3 give "vibxyz123456,0,1,2,3".
			// Code form sends just "1,2,3".
			if (command.device.sendtype == 0) {
				command.sendCommand(null, "vibxyz123456,0," + text.getText().toString()
						+ "," + text2.getText().toString() + ","
						+ text3.getText().toString());
			} else {
				command.sendCommand(command.commandCodes
						.get(command.commandKeys.get(position)),
						text.getText().toString() + ","
								+ text2.getText().toString() + ","
								+ text3.getText().toString());
			}

		}
	}
}
