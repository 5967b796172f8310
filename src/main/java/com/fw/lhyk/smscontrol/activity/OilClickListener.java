/*
 * Uses the DeviceOBD screen that built it as both the Intent's context and the activity that
 * starts it; viewtype is the only extra passed.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens DeviceOBDCheck on the fuel group (viewtype 1).
 */
class OilClickListener implements View.OnClickListener {
	final DeviceOBD obd;

	OilClickListener(DeviceOBD obd) {
		this.obd = obd;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(obd, DeviceOBDCheck.class);
		intent.putExtra("viewtype", 1);
		obd.startActivity(intent);
	}
}
