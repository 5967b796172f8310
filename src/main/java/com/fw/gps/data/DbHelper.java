/*
 * Opens smscontrol.db at schema version 1 and, on first open, creates the device table keyed by
 * IMEI and the command_record table.
 */
package com.fw.gps.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The phone's database: the SMS devices and the commands sent to them.
 */
class DbHelper extends SQLiteOpenHelper {

	DbHelper(Context context) {
		super(context, "smscontrol.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE device (imei TEXT PRIMARY KEY, name TEXT, mobile TEXT, devicetype INTEGER)");
		// imei here is not a foreign key, so removing a device leaves its command rows in place.
		db.execSQL("CREATE TABLE command_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, imei TEXT, command TEXT, parameter TEXT, send_time TEXT, send_type INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
