package com.fw.lhyk.smscontrol.activity;

import android.os.Looper;
import android.widget.Toast;

import com.fw.lhyk.R;

import java.util.TimerTask;

class CommandTimeoutTask extends TimerTask
{
  final Setting setting;

  CommandTimeoutTask(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void run()
  {
    // Runs on the timer thread, which needs a looper to show the toast
    Looper.prepare();
    // Only reports the timeout while the progress dialog still exists.
    if (this.setting.progressDialog != null)
    {
      Toast.makeText(this.setting, R.string.commandsendtimeout, 
        3000).show();
      this.setting.finishHandler.sendEmptyMessage(0);
    }
    // Cleared in every case, whether or not a timeout was reported.
    this.setting.timeoutTimer = null;
    // Quitting first lets the loop run what is queued and return, freeing the timer thread.
    Looper.myLooper().quitSafely();
    Looper.loop();
  }
}
