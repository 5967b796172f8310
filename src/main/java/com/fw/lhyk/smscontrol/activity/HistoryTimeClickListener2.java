package com.fw.lhyk.smscontrol.activity;

import android.app.TimePickerDialog;
import android.view.View;

class HistoryTimeClickListener2 implements View.OnClickListener
{
  final DeviceHistory history;

  HistoryTimeClickListener2(DeviceHistory history)
  {
    this.history = history;
  }

  @Override
  public void onClick(View view)
  {
    // Opens on the calendar's current hour (11) and minute (12) in 24-hour mode.
    new TimePickerDialog(history, new HistoryTimeSetListener2(
      this), history.endCalendar.get(11), 
      history.endCalendar.get(12), true).show();
  }
}
