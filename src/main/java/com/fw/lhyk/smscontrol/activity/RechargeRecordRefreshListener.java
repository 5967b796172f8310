/*
 * Clears the recharge record list and reloads it from page 1 when the view is clicked.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

import com.fw.gps.util.AppSession;

class RechargeRecordRefreshListener implements View.OnClickListener {
	final RechargeRecord record;

	RechargeRecordRefreshListener(RechargeRecord r) {
		this.record = r;
	}

	@Override
	public void onClick(View v) {
		record.records.clear();
		record.page = 1;
		int type = AppSession.getInstance(record).getLoginType();
		// Login type 0 loads by user id with mode 0; every other login type loads by device id
		// with mode 1.
		if (type == 0) {
			record.loadRecords(AppSession.getInstance(record).getUserId(), 0);
		} else {
			record.loadRecords(AppSession.getInstance(record).getDeviceId(), 1);
		}
	}
}
