package com.fw.lhyk.smscontrol.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class HistoryStartTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
  final HistoryStartTimeClickListener parent;

  HistoryStartTimeSetListener(HistoryStartTimeClickListener parent)
  {
    this.parent = parent;
  }

  /**
   * Keeps the date held in calendar and replaces hour and minute, then stores the result and
   * shows it in startTimeField.
   */
  @Override
  public void onTimeSet(TimePicker timePicker, int hour, int min)
  {
    parent.history.calendar.set(Calendar.HOUR_OF_DAY, hour);
    parent.history.calendar.set(Calendar.MINUTE, min);
    parent.history.startTime = parent.history.calendar.getTime();
    parent.history.startTimeField.setText(parent.history.timeFormat.format(parent.history.startTime));
  }
}
