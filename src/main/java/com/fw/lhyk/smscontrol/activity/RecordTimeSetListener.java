package com.fw.lhyk.smscontrol.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class RecordTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
  final HistoryTimeClickListener parent;

  RecordTimeSetListener(HistoryTimeClickListener parent)
  {
    this.parent = parent;
  }

  /**
   * Keeps the date held in timeCalendar and replaces hour and minute, then stores the result and
   * shows it in startTimeField.
   */
  @Override
  public void onTimeSet(TimePicker timePicker, int hour, int min)
  {
    parent.history.timeCalendar.set(Calendar.HOUR_OF_DAY, hour);
    parent.history.timeCalendar.set(Calendar.MINUTE, min);
    parent.history.timeValue = parent.history.timeCalendar.getTime();
    parent.history.startTimeField.setText(parent.history.timeFormat.format(parent.history.timeValue));
  }
}
