package com.fw.lhyk.smscontrol.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Opens a date picker on the selected day; the day picked becomes the selected day and its trips
 * are loaded.
 */
class DateClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	final DeviceOBD obd;

	DateClickListener(DeviceOBD obd) {
		this.obd = obd;
	}

	@Override
	public void onClick(View v) {
		new DatePickerDialog(obd, this, obd.calendar.get(Calendar.YEAR), obd.calendar.get(Calendar.MONTH),
				obd.calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		obd.calendar.set(year, monthOfYear, dayOfMonth);
		obd.selectedDate = obd.calendar.getTime();
		obd.dataDateView.setText(obd.dayFormat.format(obd.selectedDate));
		obd.loadTrips();
	}
}
