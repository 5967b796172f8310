/*
 * Shows the device on a Baidu map beside a panorama view. onCreate initialises the Baidu SDK
 * before inflating the layout, wires the panorama listener and sends the first GetTracking
 * request. While the screen is resumed, a thread running PanoViewTickRunnable works with
 * refreshInterval, remainingSeconds and the three handlers, and onPause interrupts it. Each
 * successful reply stores position, course and status in fields, then sends message 0 to
 * updateHandler.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracking on the Baidu map: the device's marker on the map and the panorama at its position,
 * refreshed from GetTracking every refreshInterval seconds while the screen is shown.
 */
public class PanoView extends Activity implements CommandRequestTask.CommandResultListener {
	MapView mapView;
	BaiduMap baiduMap;
	PanoramaView panoramaView;
	TextView noPanoramaText;
	private TextView titleText;
	ImageView markerImage;

	/**
	 * Set only by a successful reply; it stays null until the first one arrives.
	 */
	LatLng position;
	String course;
	String status;

	int refreshInterval = 10;
	int remainingSeconds = 10;
	private Thread tickThread;

	Handler pollHandler = new PanoViewTimerHandler(this);
	Handler updateHandler = new PanoViewUpdateHandler(this);
	Handler errorHandler = new PanoViewShowHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK has to be initialised before setContentView inflates the MapView in the layout.
		SDKInitializer.initialize(getApplicationContext());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.panoview);
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		panoramaView = (PanoramaView) findViewById(R.id.panorama);
		panoramaView.setPanoramaViewListener(new PanoViewListener(this));
		noPanoramaText = (TextView) findViewById(R.id.textView_no_panorama);
		titleText = (TextView) findViewById(R.id.textView_title);
		findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		requestTracking();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		panoramaView.onResume();
		// A new thread is made on each resume, because a Thread that has run cannot be started
		// again.
		tickThread = new Thread(new PanoViewTickRunnable(this));
		tickThread.start();
	}

	@Override
	protected void onPause() {
		// Stops the tick thread before the map and panorama views pause.
		tickThread.interrupt();
		mapView.onPause();
		panoramaView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		panoramaView.destroy();
		super.onDestroy();
	}

	void requestTracking() {
		// Every poll uses id 0, and onCommandResult does not check it.
		CommandRequestTask task = new CommandRequestTask(this, 0, false, "GetTracking");
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("DeviceID", AppSession.getInstance(this).getDeviceId());
		data.put("TimeZones", AppSession.getInstance(this).getTimeZone());
		data.put("MapType", "Baidu");
		task.setResultListener(this);
		task.request(data);
	}

	@Override
	public void onCommandResult(String method, int id, String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("state") == 0) {
				position = new LatLng(Double.parseDouble(json.getString("lat")), Double.parseDouble(json.getString("lng")));
				course = json.getString("course");
				status = json.getString("status");
				titleText.setText(json.getString("deviceName") + " " + json.getString("positionTime"));
				updateHandler.sendEmptyMessage(0);
			} else {
				// A failed poll keeps the previous position, course, status and title.
				Toast.makeText(this, R.string.no_result, 3000).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
