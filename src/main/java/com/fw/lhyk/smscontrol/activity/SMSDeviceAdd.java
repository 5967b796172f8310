/*
 * Screen for adding a new device or editing an existing one. onCreate inflates the form, wires the
 * back and confirm buttons to separate listener classes, and fills a device-type spinner. When the
 * launching intent carries a serialized DeviceInfo under "device", the form switches to edit mode:
 * the title changes, the fields are prefilled and the IMEI is locked. Saving happens in the
 * confirm listener, which receives this activity.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fw.gps.data.DeviceManager;
import com.fw.gps.model.DeviceInfo;
import com.fw.lhyk.R;

public class SMSDeviceAdd extends Activity {
    DeviceManager dataManager;
    EditText deviceNameEditText;
    EditText imeiEditText;
    EditText phoneNumberEditText;
    Spinner deviceTypeSpinner;
    /**
     * Null when adding a device; set from the "device" extra when editing one.
     */
    DeviceInfo device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.smsdevicenew);
        // A launcher start on top of an existing task only closes this duplicate instance
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        dataManager = new DeviceManager(this);
        findViewById(R.id.button_back).setOnClickListener(new SMSDeviceAddCancelListener(this));
        findViewById(R.id.button_Confirm).setOnClickListener(new SMSDeviceAddSaveListener(this));
        deviceNameEditText = (EditText) findViewById(R.id.editText_DeviceName);
        imeiEditText = (EditText) findViewById(R.id.editText_IMEICode);
        phoneNumberEditText = (EditText) findViewById(R.id.editText_PhoneNumber);
        deviceTypeSpinner = (Spinner) findViewById(R.id.spinner_DeviceType);
        // Position 0 is the "Device_Type" prompt, so positions 1 to 4 are Person, Car, OBD and
        // long standby; devicetype is used directly as this index, so devicetype 3 selects OBD.
        String[] spinList = {getResources().getString(R.string.Device_Type), getResources().getString(R.string.Person), getResources().getString(R.string.Car), "OBD", getResources().getString(R.string.long_standby_time)};
        ArrayAdapter aspAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spinList);
        deviceTypeSpinner.setAdapter(aspAdapter);
        device = (DeviceInfo) getIntent().getSerializableExtra("device");
        if (device != null) {
            ((TextView) findViewById(R.id.textView_Title)).setText(getResources().getString(R.string.Edit_Device));
            deviceNameEditText.setText(device.name);
            imeiEditText.setText(device.imei);
            // The IMEI cannot be changed while editing an existing device.
            imeiEditText.setEnabled(false);
            phoneNumberEditText.setText(device.mobile);
            deviceTypeSpinner.setSelection(device.devicetype);
        }
    }
}
