/*
 * Validates the add/edit device form, then either stores a new device or updates the one being
 * edited, and closes the screen. Checks run in order and stop at the first failure with one toast:
 * name, IMEI, SIM number, then device type. Fields are trimmed first, so whitespace-only input
 * counts as empty. In add mode, a trimmed IMEI that already exists is rejected; in edit mode, the
 * changed fields are saved and handed back to the caller.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fw.gps.model.DeviceInfo;
import com.fw.lhyk.R;

import java.util.ArrayList;

class SMSDeviceAddSaveListener implements View.OnClickListener {
	final SMSDeviceAdd add;

	SMSDeviceAddSaveListener(SMSDeviceAdd a) {
		this.add = a;
	}

	@Override
	public void onClick(View v) {
		if (add.deviceNameEditText.getText().toString().trim().length() == 0) {
			Toast.makeText(add, R.string.Device_name_cannot_be_empty, 3000)
					.show();
		} else if (add.imeiEditText.getText().toString().trim().length() == 0) {
			Toast.makeText(add, R.string.IMEI_code_cannot_be_empty, 3000)
					.show();
		} else if (add.phoneNumberEditText.getText().toString().trim().length() == 0) {
			Toast.makeText(add, R.string.SIM_No_cannot_be_empty, 3000).show();
		} else if (add.deviceTypeSpinner.getSelectedItemPosition() == 0) {
			Toast.makeText(add, R.string.Please_select_the_device_type, 3000)
					.show();
		} else {
			if (add.device == null) // 判断是修改还是添加,添加device为null
			{
				if (add.dataManager.deviceExists(add.imeiEditText.getText().toString()
						.trim())) {
					Toast.makeText(add, R.string.The_device_is_exists, 3000)
							.show();
					return;
				}
				DeviceInfo deviceinfo = new DeviceInfo(
						add.deviceNameEditText.getText().toString().trim(),
						add.imeiEditText.getText().toString().trim(),
						add.phoneNumberEditText.getText().toString().trim(),
						add.deviceTypeSpinner.getSelectedItemPosition());
				ArrayList<DeviceInfo> deviceinfos = new ArrayList<DeviceInfo>();
				deviceinfos.add(deviceinfo);
				add.dataManager.addDevices(deviceinfos);
			} else {
				// The IMEI is not copied back here, so an edited device keeps its original IMEI.
				add.device.name = add.deviceNameEditText.getText().toString()
						.trim();
				add.device.mobile = add.phoneNumberEditText.getText().toString()
						.trim();
				add.device.devicetype = add.deviceTypeSpinner
						.getSelectedItemPosition();
				add.dataManager.updateDevice(add.device);
				Intent i = new Intent();
				i.putExtra("device", add.device);
				add.setResult(Activity.RESULT_OK, i);
			}
			// The add path never calls setResult, so the caller gets RESULT_OK with data only
			// after an edit.
			add.finish();
		}
	}
}
