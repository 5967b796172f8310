/*
 * Click handler held by DeviceOBD. It starts DeviceOBDCheck with extra viewtype 3 and uses the
 * DeviceOBD activity as both intent context and launcher.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens DeviceOBDCheck on the trip group (viewtype 3).
 */
class DrivingClickListener implements View.OnClickListener {
	final DeviceOBD obd;

	DrivingClickListener(DeviceOBD obd) {
		this.obd = obd;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(obd, DeviceOBDCheck.class);
		intent.putExtra("viewtype", 3);
		obd.startActivity(intent);
	}
}
