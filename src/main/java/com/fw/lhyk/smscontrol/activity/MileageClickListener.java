/*
 * Click handler for DeviceOBD. It starts DeviceOBDCheck with extra viewtype 2 and uses the
 * DeviceOBD activity as both intent context and launcher.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens DeviceOBDCheck on the mileage group (viewtype 2).
 */
class MileageClickListener implements View.OnClickListener {
	final DeviceOBD obd;

	MileageClickListener(DeviceOBD obd) {
		this.obd = obd;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(obd, DeviceOBDCheck.class);
		intent.putExtra("viewtype", 2);
		obd.startActivity(intent);
	}
}
