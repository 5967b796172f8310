/*
 * Shows one device passed in as the "device" Serializable extra and connects the page's buttons to
 * listeners that each get the activity. showDevice writes the name, the IMEI and the phone number.
 * It runs once at start and again whenever a returned result carries a device, so the header
 * follows edits.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.fw.gps.model.DeviceInfo;
import com.fw.lhyk.R;

/**
 * One device's page: its name, IMEI and phone, and the ways to edit it, send it commands and see
 * the commands sent.
 */
public class SMSDevice extends Activity {
	DeviceInfo deviceInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.smsdevice);
		// A missing extra leaves deviceInfo null, and showDevice then dereferences it.
		deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device");
		showDevice();
		findViewById(R.id.button_back).setOnClickListener(new SMSDeviceFinishListener(this));
		findViewById(R.id.button_edit).setOnClickListener(new SMSDeviceAddOpenListener(this));
		findViewById(R.id.button_common).setOnClickListener(new SMSDeviceCommandTypeZeroListener(this));
		findViewById(R.id.button_general).setOnClickListener(new SMSDeviceCommandTypeOneListener(this));
		findViewById(R.id.button_records).setOnClickListener(new SMSDeviceRecordsOpenListener(this));
	}

	/**
	 * Each line is a label, ": ", and the value, so an IMEI of 123 shows as the imei label
	 * followed by ": 123".
	 */
	private void showDevice() {
		((TextView) findViewById(R.id.textView_Title)).setText(deviceInfo.name);
		((TextView) findViewById(R.id.textView_IMEI)).setText(getString(R.string.imei) + ": " + deviceInfo.imei);
		((TextView) findViewById(R.id.textView_Phone)).setText(getString(R.string.Phone_Number) + ": " + deviceInfo.mobile);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the edit screen answers RESULT_OK, with the saved device.
		if (resultCode == RESULT_OK && data != null) {
			// The device held by the screen is replaced, so later actions on this page use the
			// edited copy.
			deviceInfo = (DeviceInfo) data.getSerializableExtra("device");
			showDevice();
		}
	}
}
