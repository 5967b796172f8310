package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the score RefreshRunnable has counted up to (arg1).
 */
class UpdateHandler extends Handler {
	final DeviceOBD obd;

	UpdateHandler(DeviceOBD obd) {
		this.obd = obd;
	}

	@Override
	public void handleMessage(Message message) {
		obd.scoreText.setText(String.valueOf(message.arg1));
	}
}
