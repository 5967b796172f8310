/*
 * Plays back a recorded track on a Baidu map. DataLoader.whenReady hands the map to
 * DeviceHistoryViewCallback, and applyResult then draws the track and places the marker. From then
 * on each change of the seek bar moves the marker to that point, turns its icon to the point's
 * course and pans the map there. A Timer sends an empty message to the handler every 500 ms,
 * starting after 500 ms, until onDestroy cancels it.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.fw.gps.util.MarkerIcon;
import com.fw.lhyk.R;
import com.fw.loader.DataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays back a GetDevicesHistory reply: the track as a line on the map and a marker that follows
 * the progress bar, which ProgressTickHandler moves one point per tick while play is checked.
 */
public class DeviceHistoryView extends Activity implements SeekBar.OnSeekBarChangeListener {
	private MapView mapView;
	private BaiduMap map;
	private Marker marker;
	/**
	 * track and points share indexes: points[i] is the position of track[i], and the seek bar's
	 * progress selects both.
	 */
	private JSONArray track;
	private List<LatLng> points = new ArrayList<LatLng>();
	private Timer timer = new Timer();

	SeekBar progressBar;
	CheckBox playCheckBox;
	Handler handler = new ProgressTickHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.devicehistoryview);

		findViewById(R.id.button_back).setOnClickListener(new FinishHistoryViewClickListener(this));
		mapView = (MapView) findViewById(R.id.bmapView);
		map = mapView.getMap();
		progressBar = (SeekBar) findViewById(R.id.seekBar_progress);
		progressBar.setOnSeekBarChangeListener(this);
		playCheckBox = (CheckBox) findViewById(R.id.checkBox_play);

		DataLoader.whenReady(mapView, new DeviceHistoryViewCallback(this));
		// The timer starts before the track is loaded; until applyResult sets the marker,
		// onProgressChanged returns at once.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 500, 500);
	}

	/** Draws the track of the reply and puts the marker on its first point. */
	void applyResult(String result) {
		try {
			// points is appended to, not cleared, so each call adds the reply's points after any
			// already held.
			track = new JSONObject(result).getJSONArray("devices");
			for (int i = 0; i < track.length(); i++) {
				points.add(new LatLng(track.getJSONObject(i).getDouble("lat"), track.getJSONObject(i).getDouble("lng")));
			}
			// A Baidu polyline needs at least two points.
			if (points.size() > 1)
				map.addOverlay(new PolylineOptions().points(points).color(0xFF1976D2).width(6));
			// An empty devices array makes points.get(0) throw IndexOutOfBoundsException, which
			// the JSONException catch does not cover; DeviceHistory hands over only replies with
			// at least one point. Status "1" always picks the moving marker colour.
			marker = (Marker) map.addOverlay(new MarkerOptions().position(points.get(0))
					.icon(BitmapDescriptorFactory.fromResource(MarkerIcon.getResId(track.getJSONObject(0).getInt("course"), "1"))));
			map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(points.get(0), 16));
			// The max is the last index, so progress runs from 0 to size - 1 and stays a valid
			// index; with a single point the max is 0.
			progressBar.setMax(points.size() - 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (marker == null)
			return;
		try {
			// The seek bar keeps progress within 0 to max, so it indexes points and track
			// directly.
			marker.setPosition(points.get(progress));
			marker.setIcon(BitmapDescriptorFactory.fromResource(MarkerIcon.getResId(track.getJSONObject(progress).getInt("course"), "1")));
			// newLatLng only pans and keeps the zoom level of 16 set in applyResult.
			map.setMapStatus(MapStatusUpdateFactory.newLatLng(points.get(progress)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView is given the activity's resume, pause and destroy events, as the Baidu SDK
		// requires.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled first, so it sends no further ticks once the map is destroyed.
		timer.cancel();
		mapView.onDestroy();
		super.onDestroy();
	}
}
