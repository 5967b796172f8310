/*
 * Writes the time chosen in the picker back into the field that was tapped. It sets the hour and
 * minute on the settings screen's shared calendar and formats the result with the shared time
 * format.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;

class TimingTrackingTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final EditText input;
    final TimingTrackingTimeClickListener timeListener;

    TimingTrackingTimeSetListener(TimingTrackingTimeClickListener timeListener, EditText input) {
        this.timeListener = timeListener;
        this.input = input;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only the hour and minute are set; the calendar's date fields are left unchanged.
        timeListener.setting.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        timeListener.setting.calendar.set(Calendar.MINUTE, minute);
        input.setText(timeListener.setting.timeFormat.format(timeListener.setting.calendar.getTime()));
    }
}
