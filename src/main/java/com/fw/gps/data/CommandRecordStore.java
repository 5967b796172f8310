/*
 * Stores and lists the SMS commands sent to devices, in the command_record table of DbHelper's
 * database. addRecord writes one row per call with the IMEI, command, parameter, send time and
 * send type. getRecords reads back one IMEI's rows, newest insert first, and sets each
 * CommandRecord's status to its send time.
 */
package com.fw.gps.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.fw.gps.model.CommandRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The SMS commands sent to each device, kept on the phone.
 */
public class CommandRecordStore {
	private final DbHelper helper;

	public CommandRecordStore(Context context) {
		// Each store builds its own DbHelper on smscontrol.db.
		helper = new DbHelper(context);
	}

	public void addRecord(CommandRecord record) {
		ContentValues values = new ContentValues();
		values.put("imei", record.imei);
		values.put("command", record.command);
		values.put("parameter", record.parameter);
		values.put("send_time", record.sendTime);
		values.put("send_type", record.sendType);
		// command_record has no uniqueness rule beyond _id, so storing the same command twice
		// gives two rows.
		helper.getWritableDatabase().insert("command_record", null, values);
	}

	/** The records of one device, newest first; each record's status is its send time. */
	public List<CommandRecord> getRecords(String imei) {
		List<CommandRecord> records = new ArrayList<CommandRecord>();
		// Sorting by _id descending gives newest first because _id is AUTOINCREMENT, so each
		// insert gets a larger id than any before it.
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT command, parameter, send_time, send_type FROM command_record WHERE imei = ? ORDER BY _id DESC", new String[] { imei });
		try {
			while (cursor.moveToNext()) {
				CommandRecord record = new CommandRecord();
				record.imei = imei;
				record.command = cursor.getString(0);
				record.parameter = cursor.getString(1);
				record.sendTime = cursor.getString(2);
				record.sendType = cursor.getInt(3);
				record.status = record.sendTime;
				records.add(record);
			}
		} finally {
			// The cursor is closed in finally, so it is released even if a getter throws.
			cursor.close();
		}
		return records;
	}
}
