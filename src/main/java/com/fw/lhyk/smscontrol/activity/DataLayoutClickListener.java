package com.fw.lhyk.smscontrol.activity;

import android.view.View;

/**
 * A tap anywhere on the date row acts as a tap on the date.
 */
class DataLayoutClickListener implements View.OnClickListener {
	final DeviceOBD obd;

	DataLayoutClickListener(DeviceOBD obd) {
		this.obd = obd;
	}

	@Override
	public void onClick(View v) {
		obd.dataDateView.performClick();
	}
}
