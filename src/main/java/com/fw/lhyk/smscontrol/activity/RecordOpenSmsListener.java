/*
 * Click listener that opens SMSDevice for SettingRecord's device with sendtype 1; unlike the
 * checked variant it does not test for a phone number.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

class RecordOpenSmsListener implements View.OnClickListener
{
  final SettingRecord record;

  RecordOpenSmsListener(SettingRecord record)
  {
    this.record = record;
  }

  @Override
  public void onClick(View view)
  {
    // Set before putExtra so the device passed as the "device" extra carries 1.
    record.device.sendtype = 1;
    Intent intent = new Intent();
    intent.setClass(record, SMSDevice.class);
    intent.putExtra("device", record.device);
    record.startActivity(intent);
  }
}
