/*
 * Handles a tap on a row of DeviceOBD's trip list by requesting the device's track between that
 * trip's startTime and endTime. The request uses DeviceOBD as its listener with id 0, so DeviceOBD
 * decides what happens with the returned points.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A trip row asks GetDevicesHistory (id 0) for the trip's span; DeviceOBD opens the track in
 * DeviceHistoryView. The no-result row does nothing.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final DeviceOBD obd;

	ItemClickListener(DeviceOBD obd) {
		this.obd = obd;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past records.size() have no record behind them, so the tap sends
		// nothing.
		if (position >= obd.records.size())
			return;
		try {
			JSONObject trip = obd.records.get(position);
			CommandRequestTask task = new CommandRequestTask(obd, 0, true, "GetDevicesHistory", true);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("DeviceID", AppSession.getInstance(obd).getDeviceId());
			params.put("StartTime", trip.getString("startTime"));
			params.put("EndTime", trip.getString("endTime"));
			params.put("TimeZones", AppSession.getInstance(obd).getTimeZone());
			params.put("ShowLBS", "0");
			params.put("MapType", "Google");
			// ShowLBS, MapType and SelectCount are the same fixed values for every trip; only the
			// times change.
			params.put("SelectCount", 10000);
			task.setResultListener(obd);
			task.request(params);
		} catch (JSONException e) {
			// A trip object without startTime or endTime ends here, and no request is sent.
			e.printStackTrace();
		}
	}
}
