/*
 * Click listener for a time field: it reads the field's text into Setting's shared calendar and
 * opens a time picker at that hour and minute; SettingTimeSetListener later writes the choice back
 * to the same field.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.EditText;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

class SettingTimeClickListener implements View.OnClickListener {
	final Setting setting;

	SettingTimeClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View view) {
		// The cast requires this listener to be attached only to EditText views, or a
		// ClassCastException is thrown.
		EditText editText = (EditText) view;
		try {
			// Parsing uses the same timeFormat that SettingTimeSetListener formats with, so text
			// it wrote parses back to the same time.
			this.setting.calendar.setTime(this.setting.timeFormat.parse(editText
					.getText().toString()));
		} catch (ParseException exception) {
			exception.printStackTrace();
			// Unparsable text: start the picker at midnight
			Date date = new Date();
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);
			this.setting.calendar.setTime(date);
		}
		// true selects the 24-hour picker.
		new TimePickerDialog(this.setting, new SettingTimeSetListener(this,
				editText), this.setting.calendar.get(Calendar.HOUR_OF_DAY),
				this.setting.calendar.get(Calendar.MINUTE), true).show();
	}
}
