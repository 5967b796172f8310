package com.fw.lhyk.smscontrol.activity;

import android.app.DatePickerDialog;
import android.view.View;
import java.util.Calendar;

class HistoryEndDateClickListener implements View.OnClickListener
{
  final DeviceHistory history;

  HistoryEndDateClickListener(DeviceHistory history)
  {
    this.history = history;
  }

  @Override
  public void onClick(View v)
  {
    // MONTH is zero-based, like the picker's month, so the picker opens at the stored date.
    new DatePickerDialog(history, new HistoryEndDateSetListener(this), history.endCalendar
      .get(Calendar.YEAR), history.endCalendar.get(Calendar.MONTH), 
      history.endCalendar.get(Calendar.DAY_OF_MONTH))
      .show();
  }
}
