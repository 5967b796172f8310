package com.fw.lhyk.smscontrol.activity;

import android.os.Looper;
import android.widget.Toast;

import com.fw.lhyk.R;

import java.util.TimerTask;

/**
 * Timer callback. It reports a send timeout while a progress dialog exists, then clears
 * command.timer.
 */
class SendTimeoutTask extends TimerTask {
	final SMSDeviceCommand command;

	SendTimeoutTask(SMSDeviceCommand a) {
		super();
		command = a;
	}

	@Override
	public void run() {
		// This runs on the timer thread, which has no Looper, and a Toast needs one on the thread
		// that creates it.
		Looper.prepare();

		// A null progressDialog means no send is pending, so no toast or message follows.
		if (command.progressDialog != null) {
			Toast.makeText(command,
					R.string.commandsendtimeout, 3000).show();
			command.finishHandler.sendEmptyMessage(0);
		}

		command.timer = null;
		// Quitting first lets the loop run what is queued and return, freeing the timer thread.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
