package com.fw.lhyk.smscontrol.activity;

import android.os.Looper;
import android.widget.Toast;

import com.fw.lhyk.R;

import java.util.TimerTask;

class RecordCommandTimeoutTask extends TimerTask
{
  final SettingRecord record;

  RecordCommandTimeoutTask(SettingRecord record)
  {
    this.record = record;
  }

  @Override
  public void run()
  {
    // Runs on the timer thread, which needs a looper to show the toast
    Looper.prepare();
    // DismissProgressHandler nulls progressDialog, so a non-null one means it has not run yet;
    // report the timeout.
    if (record.progressDialog != null)
    {
      Toast.makeText(record, R.string.commandsendtimeout, 3000).show();
      record.finishHandler.sendEmptyMessage(0);
    }
    // Cleared in every case.
    record.timer = null;
    // Quitting first lets the loop run what is queued and return, freeing the timer thread.
    Looper.myLooper().quitSafely();
    Looper.loop();
  }
}
