/*
 * Time picker callback that puts the chosen hour and minute into Setting's shared calendar and
 * writes the formatted time into the field that was clicked.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;

class SettingTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final SettingTimeClickListener parent;
	private final EditText timeField;

	SettingTimeSetListener(SettingTimeClickListener parent, EditText timeField) {
		this.parent = parent;
		this.timeField = timeField;
	}

	@Override
	public void onTimeSet(TimePicker timePicker, int hour, int min) {
		// The rest of the calendar stays as SettingTimeClickListener set it, so picking 7:05 only
		// replaces hour and minute before formatting with timeFormat.
		this.parent.setting.calendar.set(Calendar.HOUR_OF_DAY, hour);
		this.parent.setting.calendar.set(Calendar.MINUTE, min);
		this.timeField.setText(this.parent.setting.timeFormat
				.format(this.parent.setting.calendar.getTime()));
	}
}
