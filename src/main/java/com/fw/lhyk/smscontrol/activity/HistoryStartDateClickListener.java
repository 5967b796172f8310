package com.fw.lhyk.smscontrol.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a date picker on the date held in history.calendar. HistoryStartDateSetListener handles
 * the chosen date.
 */
class HistoryStartDateClickListener implements View.OnClickListener {
	final DeviceHistory history;

	HistoryStartDateClickListener(DeviceHistory h) {
		super();
		history = h;
	}

	/**
	 * Calendar months are zero-based, as DatePickerDialog expects, so the month passes through
	 * unchanged.
	 */
	public void onClick(View view) {
		new DatePickerDialog(history, new HistoryStartDateSetListener(this),
				history.calendar.get(Calendar.YEAR),
				history.calendar.get(Calendar.MONTH),
				history.calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
