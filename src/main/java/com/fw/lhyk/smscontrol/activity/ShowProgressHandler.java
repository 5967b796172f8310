/*
 * Handler that opens a fresh spinner progress dialog on SettingRecord for each message, showing
 * the commandsendwaitresponse text.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.fw.lhyk.R;

class ShowProgressHandler extends Handler
{
  final SettingRecord record;

  ShowProgressHandler(SettingRecord record)
  {
    this.record = record;
  }

  @Override
  public void handleMessage(Message message)
  {
    try
    {
      super.handleMessage(message);
      // Each message replaces the field with a new dialog; DismissProgressHandler closes only the
      // one currently referenced, and RecordCommandTimeoutTask treats a non-null field as a wait
      // in progress.
      record.progressDialog = new ProgressDialog(record);
      record.progressDialog.setMessage(
        record.getResources().getString(R.string.commandsendwaitresponse));
      // Not cancelable, so the wait ends only when code dismisses it.
      record.progressDialog.setCancelable(false);
      record.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      record.progressDialog.show();
    }
    catch (Exception exception)
    {
      // A failure is printed and swallowed, so the field may hold a dialog that was never shown.
      exception.printStackTrace();
    }
  }
}
