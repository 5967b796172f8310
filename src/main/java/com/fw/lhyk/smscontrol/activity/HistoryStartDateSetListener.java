/*
 * Applies a picked start date to the history screen. The start calendar and start time take the
 * chosen day. The end calendar is moved to the same day at 23:59, so the range ends late on that
 * day. Both dates and the end time are then written into their text fields using the screen's
 * shared formats.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class HistoryStartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final HistoryStartDateClickListener host;

    HistoryStartDateSetListener(HistoryStartDateClickListener host) {
        this.host = host;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only the date fields change here; the hour and minute already in calendar are kept.
        host.history.calendar.set(Calendar.YEAR, year);
        host.history.calendar.set(Calendar.MONTH, monthOfYear);
        host.history.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        host.history.startTime = host.history.calendar.getTime();
        host.history.startDateEditText.setText(host.history.dateFormat.format(host.history.startTime));

        host.history.endCalendar.set(Calendar.YEAR, year);
        host.history.endCalendar.set(Calendar.MONTH, monthOfYear);
        host.history.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // HOUR_OF_DAY uses the 24-hour clock, so 23 means 11 PM.
        host.history.endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        host.history.endCalendar.set(Calendar.MINUTE, 59);

        host.history.endTime = host.history.endCalendar.getTime();
        host.history.endDateEditText.setText(host.history.dateFormat.format(host.history.endTime));
        host.history.endTimeEditText.setText(host.history.timeFormat.format(host.history.endTime));
    }
}
