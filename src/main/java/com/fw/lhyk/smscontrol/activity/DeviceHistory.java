/*
 * Lets the user choose a start and an end for the selected device's history, starting out as today
 * from midnight to the current minute. The date and time fields and the query button are handed to
 * separate listener classes. onCommandResult receives the reply. A reply with state 0 and at least
 * one point is stored in AppSession.historyData and DeviceHistoryView is started to read it; any
 * other reply shows no_result.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks a start and an end (day and time each) and asks GetDevicesHistory for the selected
 * device's track between them; the track opens in DeviceHistoryView.
 */
public class DeviceHistory extends Activity implements CommandRequestTask.CommandResultListener {
	/** calendar holds the start, endCalendar the end; startTime and endTime are what the query sends. */
	Calendar calendar = Calendar.getInstance();
	/**
	 * endCalendar starts at the current time and is cut to the minute in onCreate.
	 */
	Calendar endCalendar = Calendar.getInstance();
	Date startTime;
	Date endTime;
	/**
	 * dateFormat shows the day alone, timeFormat the day with hours and minutes; both use the
	 * device's default time zone.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	EditText startDateEditText;
	EditText startTimeField;
	EditText endDateEditText;
	EditText endTimeEditText;
	CheckBox showLbsCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.devicehistory);

		findViewById(R.id.button_back).setOnClickListener(new DeviceHistoryBackListener(this));
		startDateEditText = (EditText) findViewById(R.id.editText_StartDate);
		startTimeField = (EditText) findViewById(R.id.editText_StartTime);
		endDateEditText = (EditText) findViewById(R.id.editText_EndDate);
		endTimeEditText = (EditText) findViewById(R.id.editText_EndTime);
		showLbsCheckBox = (CheckBox) findViewById(R.id.checkBox_LBS);

		// Today from 00:00 up to the current minute.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Seconds and milliseconds of the end are cleared so that endTime matches the minute
		// timeFormat shows.
		endCalendar.set(Calendar.SECOND, 0);
		endCalendar.set(Calendar.MILLISECOND, 0);
		startTime = calendar.getTime();
		endTime = endCalendar.getTime();
		startDateEditText.setText(dateFormat.format(startTime));
		// The time fields get the full day-and-time text, not only the hour and minute.
		startTimeField.setText(timeFormat.format(startTime));
		endDateEditText.setText(dateFormat.format(endTime));
		endTimeEditText.setText(timeFormat.format(endTime));

		startDateEditText.setOnClickListener(new HistoryStartDateClickListener(this));
		startTimeField.setOnClickListener(new HistoryStartTimeClickListener(this));
		endDateEditText.setOnClickListener(new HistoryEndDateClickListener(this));
		endTimeEditText.setOnClickListener(new HistoryEndTimeClickListener(this));
		findViewById(R.id.button_query).setOnClickListener(new DeviceHistoryQueryListener(this));
	}

	@Override
	public void onCommandResult(String method, int id, String result) {
		try {
			JSONObject json = new JSONObject(result);
			// A nonzero state and an empty devices array both count as no result; a missing key
			// throws JSONException and nothing is shown.
			if (json.getInt("state") == 0 && json.getJSONArray("devices").length() > 0) {
				// The reply travels through AppSession.historyData, as DeviceOBD hands it over.
				AppSession.historyData = result;
				Intent intent = new Intent();
				intent.setClass(this, DeviceHistoryView.class);
				// DeviceHistoryView is started without extras and gets the track only through
				// historyData.
				startActivity(intent);
			} else {
				Toast.makeText(this, R.string.no_result, 3000).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
