/*
 * Dialog confirm listener that joins the text of two fields and sends it to Setting with the
 * command 330S715.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SettingPairConfirmListener implements DialogInterface.OnClickListener {
	final Setting setting;
	private final EditText firstField;
	private final EditText secondField;

	SettingPairConfirmListener(Setting setting, EditText firstField,
			EditText secondField) {
		this.setting = setting;
		this.firstField = firstField;
		this.secondField = secondField;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// The two values are joined with a hyphen: "12" and "34" send "12-34", and two empty
		// fields send "-".
		this.setting.sendCommand("330S715", this.firstField.getText().toString()
				+ "-" + this.secondField.getText().toString(), 1);
	}
}
