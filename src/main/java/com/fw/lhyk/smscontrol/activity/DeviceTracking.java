package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fw.map.MapSwitcher;

/**
 * Opens the tracking screen of the map engine chosen at login: PanoViewG for Google, PanoView for
 * the others (there is no AMap screen), then closes itself.
 */
public class DeviceTracking extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		if (MapSwitcher.getEngine(this) == 2) {
			intent.setClass(this, PanoViewG.class);
		} else {
			intent.setClass(this, PanoView.class);
		}
		startActivity(intent);
		finish();
	}
}
