package com.fw.lhyk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;
import com.fw.lhyk.smscontrol.activity.Home;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs while Home is open, as a foreground service. Every POLL_MILLIS it asks the server for the
 * selected device's status; when the device reports a warning not seen before, it posts
 * notification 1 with the warning text, opening Home. The alarm switches (AlarmSet) decide whether
 * it notifies, and with sound and vibration.
 */
public class Alert extends Service implements Runnable, CommandRequestTask.CommandResultListener {

	static final String CHANNEL = "alert";
	static final long POLL_MILLIS = 30000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** Time and text of the last warning the server reported, "" while there is none. */
	private String lastWarning = "";

	@Override
	public void onCreate() {
		super.onCreate();
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name),
				NotificationManager.IMPORTANCE_DEFAULT));
		startForeground(2, new Notification.Builder(this, CHANNEL).setSmallIcon(R.drawable.alarm)
				.setContentTitle(getString(R.string.app_name)).build());
		handler.post(this);
	}

	/** One status request, then the next one later. */
	@Override
	public void run() {
		AppSession session = AppSession.getInstance(this);
		CommandRequestTask task = new CommandRequestTask(this, 0, false, "GetDeviceStatus");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("DeviceID", session.getDeviceId());
		params.put("TimeZones", session.getTimeZone());
		params.put("FilterWarn", session.getNotifyFlags());
		params.put("Language", Locale.getDefault().toString());
		task.setResultListener(this);
		task.request(params);
		handler.postDelayed(this, POLL_MILLIS);
	}

	@Override
	public void onCommandResult(String method, int id, String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("state") != 0) {
				return;
			}
			String text = json.getString("warnTxt");
			String warning = text.length() == 0 ? "" : json.getString("warnTime") + " " + text;
			if (!warning.equals(lastWarning)) {
				lastWarning = warning;
				if (warning.length() > 0 && AppSession.getInstance(this).isNotifyEnabled()) {
					notifyWarning(text);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** A channel's sound and vibration are fixed once made, so each combination has its own. */
	private void notifyWarning(String text) {
		AppSession session = AppSession.getInstance(this);
		boolean sound = session.isSoundEnabled();
		boolean vibrate = session.isVibrateEnabled();
		String channelId = "alarm" + (sound ? "_sound" : "") + (vibrate ? "_vibrate" : "");
		NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.waring),
				NotificationManager.IMPORTANCE_HIGH);
		if (!sound) {
			channel.setSound(null, null);
		}
		channel.enableVibration(vibrate);
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.createNotificationChannel(channel);
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, Home.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		manager.notify(1, new Notification.Builder(this, channelId).setSmallIcon(R.drawable.alarm)
				.setContentTitle(session.getDeviceName()).setContentText(text)
				.setContentIntent(open).setAutoCancel(true).build());
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
