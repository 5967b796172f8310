/*
 * Click listener that opens SMSDevice for Setting's device with sendtype 1, passing the device as
 * the "device" extra, without checking the phone number.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

class SettingOpenSmsListener implements View.OnClickListener
{
  final Setting setting;

  SettingOpenSmsListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(View view)
  {
    // Set before putExtra so the extra carries 1.
    setting.device.sendtype = 1;
    Intent intent = new Intent();
    intent.setClass(setting, SMSDevice.class);
    intent.putExtra("device", setting.device);
    setting.startActivity(intent);
  }
}
