/*
 * Loader callback that passes the history result, parked in the shared AppSession field, to
 * DeviceHistoryView once loading ends.
 */
package com.fw.lhyk.smscontrol.activity;

import com.fw.gps.util.AppSession;

class DeviceHistoryViewCallback implements com.fw.loader.DataLoader.OnLoadedListener
{
	DeviceHistoryViewCallback(DeviceHistoryView view) {
		this.view = view;
	}

	@Override
	public void onLoaded() {
		this.view.applyResult(AppSession.historyData);
		// Clearing the shared field after the hand-off means a later onLoaded sees only data
		// stored since then, or null.
		AppSession.historyData = null;
	}

	final DeviceHistoryView view;
}
