/*
 * Date picker callback that writes the chosen end date into DeviceHistory's endCalendar, refreshes
 * endTime and shows the date in the end date field.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import java.util.Calendar;

class HistoryEndDateSetListener implements DatePickerDialog.OnDateSetListener
{
  final HistoryEndDateClickListener parent;

  HistoryEndDateSetListener(HistoryEndDateClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth)
  {
    parent.history.endCalendar.set(Calendar.YEAR, year);
    // monthOfYear is zero-based like Calendar.MONTH, so choosing the third month arrives as 2 and
    // is stored unchanged.
    parent.history.endCalendar.set(Calendar.MONTH, monthOfYear);
    parent.history.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    // Only year, month and day change, so endTime keeps the hour and minute already held in
    // endCalendar.
    parent.history.endTime = parent.history.endCalendar.getTime();
    parent.history.endDateEditText.setText(parent.history.dateFormat.format(parent.history.endTime));
  }
}
