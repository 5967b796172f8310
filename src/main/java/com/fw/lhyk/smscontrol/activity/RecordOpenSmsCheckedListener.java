/*
 * Click listener that opens SMSDevice for SettingRecord's device with sendtype 0, but only if the
 * device has a phone number.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fw.lhyk.R;

class RecordOpenSmsCheckedListener implements View.OnClickListener
{
  final SettingRecord record;

  RecordOpenSmsCheckedListener(SettingRecord record)
  {
    this.record = record;
  }

  @Override
  public void onClick(View view)
  {
    // An empty mobile string shows the Phone_Number_Null toast and starts no activity.
    if (record.device.mobile.length() == 0)
    {
      Toast.makeText(record, R.string.Phone_Number_Null, 3000).show();
    }
    else
    {
      // sendtype is set on the shared device object before it is put into the intent, so SMSDevice
      // receives the value 0.
      record.device.sendtype = 0;
      Intent intent = new Intent();
      intent.setClass(record, SMSDevice.class);
      intent.putExtra("device", record.device);
      record.startActivity(intent);
    }
  }
}
