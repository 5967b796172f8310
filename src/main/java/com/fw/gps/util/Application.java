package com.fw.gps.util;

import org.json.JSONArray;

/**
 * The app: holds the account's device list from the last GetDeviceList reply.
 */
public class Application extends android.app.Application {

	private static JSONArray deviceList = new JSONArray();

	public void setDeviceList(JSONArray devices, String replyText) {
		deviceList = devices;
	}

	public static JSONArray getDeviceList() {
		return deviceList;
	}
}
