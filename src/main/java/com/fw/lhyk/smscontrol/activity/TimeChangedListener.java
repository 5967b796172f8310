/*
 * Time picker callback that copies each chosen hour and minute into the activity's shared
 * calendar, where TimeRangeListener later reads them.
 */
package com.fw.lhyk.smscontrol.activity;

import android.widget.TimePicker;

import java.util.Calendar;

class TimeChangedListener implements TimePicker.OnTimeChangedListener {
	final SMSDeviceCommand command;

	TimeChangedListener(SMSDeviceCommand a) {
		super();
		command = a;
	}

	public void onTimeChanged(TimePicker view, int hourofDay, int minute) {
		command.calendar.set(Calendar.HOUR_OF_DAY, hourofDay);
		command.calendar.set(Calendar.MINUTE, minute);
	}

}
