package com.fw.lhyk.smscontrol.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class HistoryTimeSetListener2 implements TimePickerDialog.OnTimeSetListener
{
  final HistoryTimeClickListener2 parent;

  HistoryTimeSetListener2(HistoryTimeClickListener2 parent)
  {
    this.parent = parent;
  }

  /**
   * Writes into the same calendar as the date picker, so dateValue ends up holding the chosen date
   * with this time.
   */
  @Override
  public void onTimeSet(TimePicker timePicker, int hour, int min)
  {
	parent.history.calendar.set(11, hour);
	  parent.history.calendar.set(12, min);
    parent.history.dateValue = parent.history.calendar.getTime();
    parent.history.endTimeField.setText(parent.history.timeFormat.format(parent.history.dateValue));
  }
}
