/*
 * Click handler for DeviceHistory's start-time field. Each click builds a new time picker from
 * history.calendar, which also holds the start date, so a chosen time combines with the previously
 * picked start date.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

class HistoryStartTimeClickListener implements View.OnClickListener {
    final DeviceHistory history;

    HistoryStartTimeClickListener(DeviceHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {

        // A 24-hour picker preset to the calendar's current hour and minute;
        // HistoryStartTimeSetListener receives the choice.
        final TimePickerDialog timePickerDialog = new TimePickerDialog(
                history,
                new HistoryStartTimeSetListener(this),
                history.calendar.get(Calendar.HOUR_OF_DAY),
                history.calendar.get(Calendar.MINUTE),
                true);

        // Nothing is stored here; the calendar changes only when the user confirms the picker.
        timePickerDialog.show();
    }
}
