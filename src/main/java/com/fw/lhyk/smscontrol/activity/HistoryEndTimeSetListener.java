package com.fw.lhyk.smscontrol.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import java.util.Calendar;

class HistoryEndTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
  final HistoryEndTimeClickListener parent;

  HistoryEndTimeSetListener(HistoryEndTimeClickListener parent)
  {
    this.parent = parent;
  }

  /**
   * Writes into the same calendar as the end date picker, so endTime ends up holding the chosen end
   * date with this time.
   */
  @Override
  public void onTimeSet(TimePicker timePicker, int hour, int min)
  {
	parent.history.endCalendar.set(Calendar.HOUR_OF_DAY, hour);
	  parent.history.endCalendar.set(Calendar.MINUTE, min);
    parent.history.endTime = parent.history.endCalendar.getTime();
    parent.history.endTimeEditText.setText(parent.history.timeFormat.format(parent.history.endTime));
  }
}
