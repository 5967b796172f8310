package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Sends two pairs of values. Text form is "stockade a,b;c,d"; code form joins all four with "-".
 */
class StockadeListener implements DialogInterface.OnClickListener {
	final SMSDeviceCommand command;
	private final EditText text;
	private final EditText text2;
	private final EditText text3;
	private final EditText text4;
	private final int position;

	StockadeListener(SMSDeviceCommand a, EditText t1, EditText t2, EditText t3, EditText t4, int p) {
		super();
		command = a;
		text = t1;
		text2 = t2;
		text3 = t3;
		text4 = t4;
		position = p;
	}

	public void onClick(DialogInterface dialog, int which) {
		String s1 = text.getText().toString();
		String s2 = text2.getText().toString();
		String s3 = text3.getText().toString();
		String s4 = text4.getText().toString();

		if (s1.length() == 0 || s2.length() == 0 || s3.length() == 0 || s4.length() == 0) {
			command.showParamDialog(position);
		} else {
			if (command.device.sendtype == 0) {
				command.sendCommand(null, "stockade " + s1 + "," + s2 + ";" + s3 + "," + s4);
			} else {
				// The last separator is a char literal, which string concatenation renders the
				// same as "-".
				command.sendCommand(command.commandCodes.get(command.commandKeys.get(position)), s1 + "-" + s2 + "-" + s3 + '-' + s4);
			}

		}
	}
}
