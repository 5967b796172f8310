package com.fw.gps.util;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Told when the user opens the alarm messages, so the alarm notification (id 1) is cleared.
 */
public class ActivityMonitor {

	private final Context context;

	private ActivityMonitor(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ActivityMonitor getInstance(Context context) {
		return new ActivityMonitor(context);
	}

	public void notifyResumed() {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
	}
}
