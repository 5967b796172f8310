/*
 * Dialog confirm handler that reads four text fields, lat1, lng1, lat2 and lng2, and sends them
 * together as one command.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class StockadeListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText lat1Input;
	private final EditText lng1Input;
	private final EditText lat2Input;
	private final EditText lng2Input;
	private final int position;

	StockadeListener(SMSDeviceCommand a, EditText t1, EditText t2, EditText t3, EditText t4, int p) {
		super();
		command = a;
		lat1Input = t1;
		lng1Input = t2;
		lat2Input = t3;
		lng2Input = t4;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		String lat1 = lat1Input.getText().toString();
		String lng1 = lng1Input.getText().toString();
		String lat2 = lat2Input.getText().toString();
		String lng2 = lng2Input.getText().toString();

		// Any one empty field reopens the dialog, so partial input is never sent.
		if (lat1.length() == 0 || lng1.length() == 0 || lat2.length() == 0 || lng2.length() == 0) {
			command.showParamDialog(position);
		} else {
			if (command.device.sendtype == 0) {
				// Fields 1, 2, 3, 4 give "stockade 1,2;3,4": comma inside each pair, semicolon
				// between the pairs.
				command.sendCommand(null, "stockade " + lat1 + "," + lng1 + ";" + lat2 + "," + lng2);
			} else {
				// Other sendtypes join all four with dashes, e.g. "1-2-3-4", and pass them with
				// the looked-up code.
				command.sendCommand(command.commandCodes.get(command.commandKeys.get(position)), lat1 + "-" + lng1 + "-" + lat2 + "-" + lng2);
			}

		}
	}
}
