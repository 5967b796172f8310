/*
 * Click handler for DeviceOBD. It starts DeviceOBDCheck with the extra viewtype set to 0 and uses
 * the DeviceOBD activity as both intent context and launcher.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens DeviceOBDCheck on the engine group (viewtype 0).
 */
class FractionClickListener implements View.OnClickListener {
	final DeviceOBD obd;

	FractionClickListener(DeviceOBD obd) {
		this.obd = obd;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(obd, DeviceOBDCheck.class);
		intent.putExtra("viewtype", 0);
		obd.startActivity(intent);
	}
}
