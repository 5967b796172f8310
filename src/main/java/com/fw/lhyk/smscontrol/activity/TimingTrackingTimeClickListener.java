/*
 * Tapping a time field opens a 24-hour time picker preset from the field's current text. The
 * paired set listener writes the chosen time back into the same field, reaching the shared
 * calendar and format through this object.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.EditText;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

class TimingTrackingTimeClickListener implements View.OnClickListener {
    final Setting setting;

    TimingTrackingTimeClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be an EditText, or this cast throws.
        final EditText input = (EditText) v;

        try {
            setting.calendar.setTime(setting.timeFormat.parse(input.getText().toString()));
        } catch (ParseException e) {
            // Text that does not parse, such as an empty field, makes the picker start at 00:00.
            e.printStackTrace();
            Date date = new Date();
            date.setHours(0);
            date.setMinutes(0);
            date.setSeconds(0);
            setting.calendar.setTime(date);
        }
        final TimePickerDialog timePickerDialog = new TimePickerDialog(
                setting,
                new TimingTrackingTimeSetListener(this, input),
                setting.calendar.get(Calendar.HOUR_OF_DAY),
                setting.calendar.get(Calendar.MINUTE),
                true);

        timePickerDialog.show();
    }
}
