/*
 * Dialog confirm handler that needs three filled fields and sends them comma-separated, prefixed
 * by the fixed text "vibxyz123456,0," for sendtype 0 or paired with the looked-up code otherwise.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class VibXyzListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText xInput;
	private final EditText yInput;
	private final EditText zInput;
	private final int position;

	VibXyzListener(SMSDeviceCommand a, EditText t1, EditText t2,
			EditText t3, int p) {
		super();
		command = a;
		xInput = t1;
		yInput = t2;
		zInput = t3;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Any empty field reopens the dialog for the same position.
		if (xInput.getText().toString().length() == 0
				|| yInput.getText().toString().length() == 0
				|| zInput.getText().toString().length() == 0) {
			command.showParamDialog(position);
		} else {
			// Fields 1, 2, 3 give "vibxyz123456,0,1,2,3", or the value "1,2,3"; the non-zero
			// branch joins with commas, not the dashes most handlers here use.
			if (command.device.sendtype == 0) {
				command.sendCommand(null, "vibxyz123456,0," + xInput.getText().toString()
						+ "," + yInput.getText().toString() + ","
						+ zInput.getText().toString());
			} else {
				command.sendCommand(command.commandCodes
						.get(command.commandKeys.get(position)),
						xInput.getText().toString() + ","
								+ yInput.getText().toString() + ","
								+ zInput.getText().toString());
			}

		}
	}
}
