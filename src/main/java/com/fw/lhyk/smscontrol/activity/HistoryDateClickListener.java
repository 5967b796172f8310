package com.fw.lhyk.smscontrol.activity;

import android.app.DatePickerDialog;
import android.view.View;

class HistoryDateClickListener implements View.OnClickListener
{
  final DeviceHistory history;

  HistoryDateClickListener(DeviceHistory history)
  {
    this.history = history;
  }

  @Override
  public void onClick(View v)
  {
    // Fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, so the picker opens at the
    // stored date.
    new DatePickerDialog(history, new HistoryDateSetListener(this), history.endCalendar
      .get(1), history.endCalendar.get(2), 
      history.endCalendar.get(5))
      .show();
  }
}
