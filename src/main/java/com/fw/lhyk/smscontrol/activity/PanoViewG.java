/*
 * Shows a device's reported position on a Google MapView next to a StreetViewPanoramaView in one
 * screen. Both views are built in onCreate and then get the activity's lifecycle calls passed on
 * by hand, as the Maps SDK requires for these views; the map and panorama objects arrive later
 * through the async ready callbacks. onResume starts a new tick thread and onPause interrupts it,
 * so the countdown runs only while the screen is in the foreground. requestTracking posts
 * GetTracking with this activity as listener. onCommandResult stores position, course and status
 * and then signals updateHandler. A null panorama location signals errorHandler instead.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracking on the Google map: the device's marker on the map and the street view at its position,
 * refreshed from GetTracking every refreshInterval seconds (remainingSeconds counts down) while
 * the screen is shown.
 */
public class PanoViewG extends Activity implements CommandRequestTask.CommandResultListener,
		StreetViewPanorama.OnStreetViewPanoramaChangeListener {
	private MapView mapView;
	private StreetViewPanoramaView streetViewView;
	/**
	 * Null until the getMapAsync callback delivers it; configureMapUi dereferences it, so call
	 * that only after the map is ready.
	 */
	GoogleMap map;
	StreetViewPanorama streetView;
	Marker marker;
	TextView noPanoramaText;
	private TextView titleText;

	/**
	 * Last position parsed from a GetTracking reply; null until the first reply with state 0.
	 */
	LatLng position;
	String course;
	String status;

	/**
	 * Both counters start at 10 and are package-private, so the runnable and handlers built with
	 * this activity can reach them.
	 */
	int refreshInterval = 10;
	int remainingSeconds = 10;
	private Thread tickThread;

	Handler pollHandler = new PanoViewGTimerHandler(this);
	Handler updateHandler = new PanoViewGUpdateHandler(this);
	Handler errorHandler = new PanoViewGShowHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.panoviewg);
		noPanoramaText = (TextView) findViewById(R.id.textView_no_panorama);
		titleText = (TextView) findViewById(R.id.textView_title);
		findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mapView = (MapView) findViewById(R.id.googleMapView);
		// The MapView gets the saved state before getMapAsync, and from here on every lifecycle
		// call is forwarded, as the Maps SDK requires for a MapView.
		mapView.onCreate(savedInstanceState);
		mapView.getMapAsync(new MapReadyCallback(this));
		streetViewView = (StreetViewPanoramaView) findViewById(R.id.streetView);
		streetViewView.onCreate(savedInstanceState);
		streetViewView.getStreetViewPanoramaAsync(new StreetViewReadyCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		streetViewView.onResume();
		// A Thread can't be started twice, so each resume builds a new one; the previous one was
		// interrupted in onPause.
		tickThread = new Thread(new PanoViewGTickRunnable(this));
		tickThread.start();
	}

	@Override
	protected void onPause() {
		// The tick thread is interrupted first so that no countdown runs while the screen is
		// paused.
		tickThread.interrupt();
		mapView.onPause();
		streetViewView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		streetViewView.onDestroy();
		super.onDestroy();
	}

	void configureMapUi() {
		map.getUiSettings().setZoomControlsEnabled(true);
	}

	/** Draws the view, measured at its own size, into a new bitmap. */
	static Bitmap viewToBitmap(View view) {
		// UNSPECIFIED in both directions lets the view take its natural size. A view that measures
		// 0 wide or high would make Bitmap.createBitmap throw.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		// A Canvas backed by the new bitmap records what the view draws into its pixels.
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	void requestTracking() {
		CommandRequestTask task = new CommandRequestTask(this, 0, false, "GetTracking");
		HashMap<String, Object> data = new HashMap<String, Object>();
		// Device id and time zone come from the shared AppSession, so the reply is for the
		// currently selected device.
		data.put("DeviceID", AppSession.getInstance(this).getDeviceId());
		data.put("TimeZones", AppSession.getInstance(this).getTimeZone());
		data.put("MapType", "Google");
		task.setResultListener(this);
		task.request(data);
	}

	@Override
	public void onCommandResult(String method, int id, String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("state") == 0) {
				// lat and lng come as JSON strings, for example "22.5" and "114.1", and are parsed
				// into doubles for the LatLng.
				position = new LatLng(Double.parseDouble(json.getString("lat")), Double.parseDouble(json.getString("lng")));
				course = json.getString("course");
				status = json.getString("status");
				// The title joins deviceName and positionTime with one space, so "Car1" and
				// "12:00" give "Car1 12:00".
				titleText.setText(json.getString("deviceName") + " " + json.getString("positionTime"));
				// The signal goes out only after position, course and status are all assigned, so
				// the handler reads values from the same reply.
				updateHandler.sendEmptyMessage(0);
			} else {
				Toast.makeText(this, R.string.no_result, 3000).show();
			}
		} catch (JSONException e) {
			// A reply that can't be parsed is only logged, and the last good position stays in
			// place.
			e.printStackTrace();
		}
	}

	/** A position without street view shows the no-panorama text. */
	@Override
	public void onStreetViewPanoramaChange(StreetViewPanoramaLocation location) {
		// The Street View SDK reports a null location when it finds no panorama at the requested
		// position.
		if (location == null) {
			errorHandler.sendEmptyMessage(0);
		}
	}
}
