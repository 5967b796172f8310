/*
 * Click handler for DeviceHistory's end-time field. It opens a time picker seeded from
 * history.endCalendar and hands the choice to HistoryEndTimeSetListener, which writes it back into
 * that same calendar.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.TimePickerDialog;
import android.view.View;
import java.util.Calendar;

class HistoryEndTimeClickListener implements View.OnClickListener
{
  final DeviceHistory history;

  HistoryEndTimeClickListener(DeviceHistory history)
  {
    this.history = history;
  }

  @Override
  public void onClick(View view)
  {
    // Opens on the end calendar's hour and minute in 24-hour mode.
    new TimePickerDialog(history, new HistoryEndTimeSetListener(
      this), history.endCalendar.get(Calendar.HOUR_OF_DAY), 
      history.endCalendar.get(Calendar.MINUTE), true).show();
  }
}
