/*
 * Keeps the SMS-controlled devices in the device table, keyed by IMEI. addDevices inserts rows.
 * updateDevice and remove find a row by the device's IMEI, and deviceExists checks for one.
 * getDevices lists every row in rowid order as a DeviceInfo built from the name, IMEI, mobile and
 * devicetype columns.
 */
package com.fw.gps.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fw.gps.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The SMS devices kept on the phone, one per IMEI.
 */
public class DeviceManager {
	private final DbHelper helper;

	public DeviceManager(Context context) {
		helper = new DbHelper(context);
	}

	public boolean deviceExists(String imei) {
		// moveToFirst is true only when a row with this IMEI exists; imei is the primary key, so
		// there is at most one.
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT imei FROM device WHERE imei = ?", new String[] { imei });
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	public void addDevices(List<DeviceInfo> devices) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for (DeviceInfo device : devices) {
			ContentValues values = values(device);
			// values() leaves imei out so that updateDevice can reuse it without rewriting the
			// key; only inserts add the key here.
			values.put("imei", device.imei);
			// A device whose IMEI is already stored breaks the primary key, so insert reports -1
			// for that row instead of throwing, and the loop goes on with the next device.
			db.insert("device", null, values);
		}
	}

	/** Saves name, mobile and type of the device with the same IMEI. */
	public void updateDevice(DeviceInfo device) {
		helper.getWritableDatabase().update("device", values(device), "imei = ?", new String[] { device.imei });
	}

	public void remove(DeviceInfo device) {
		helper.getWritableDatabase().delete("device", "imei = ?", new String[] { device.imei });
	}

	/** The devices in the order they were added. */
	public List<DeviceInfo> getDevices() {
		List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
		// rowid is assigned above the largest one in the table, so ordering by it gives insertion
		// order.
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT name, imei, mobile, devicetype FROM device ORDER BY rowid", null);
		try {
			while (cursor.moveToNext())
				devices.add(new DeviceInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
		} finally {
			cursor.close();
		}
		return devices;
	}

	private static ContentValues values(DeviceInfo device) {
		ContentValues values = new ContentValues();
		values.put("name", device.name);
		values.put("mobile", device.mobile);
		values.put("devicetype", device.devicetype);
		return values;
	}
}
