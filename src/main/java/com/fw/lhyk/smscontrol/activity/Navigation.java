/*
 * Runs without a layout. onCreate sends GetTracking for the session device, and onCommandResult
 * builds a geo: URI from the reply's lat and lng and opens it with an ACTION_VIEW intent.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the device's position and hands it to the phone's navigation as a geo:
 * intent; without a position it shows no_result. Closes itself either way.
 */
public class Navigation extends Activity implements CommandRequestTask.CommandResultListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommandRequestTask task = new CommandRequestTask(this, 0, true, "GetTracking");
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("DeviceID", AppSession.getInstance(this).getDeviceId());
		data.put("TimeZones", AppSession.getInstance(this).getTimeZone());
		// Baidu coordinates are requested and passed on unchanged in the URI.
		data.put("MapType", "Baidu");
		task.setResultListener(this);
		task.request(data);
	}

	@Override
	public void onCommandResult(String method, int id, String result) {
		try {
			JSONObject json = new JSONObject(result);
			// For lat 22.5 and lng 114.1 the URI becomes geo:22.5,114.1.
			if (json.getInt("state") == 0) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("geo:" + json.getString("lat") + "," + json.getString("lng")));
				startActivity(intent);
			} else {
				Toast.makeText(this, R.string.no_result, 3000).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after success, a non-zero state and a JSON error alike, so the activity closes
		// after any reply.
		finish();
	}
}
