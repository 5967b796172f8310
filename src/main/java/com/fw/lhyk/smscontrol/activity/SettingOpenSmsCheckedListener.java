/*
 * Click listener that opens SMSDevice for Setting's device with sendtype 0, but refuses with a
 * toast when no phone number is stored.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fw.lhyk.R;

class SettingOpenSmsCheckedListener implements View.OnClickListener
{
  final Setting setting;

  SettingOpenSmsCheckedListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(View view)
  {
    // Only an empty mobile string is caught here; in that case the Phone_Number_Null toast shows
    // and no activity starts.
    if (setting.device.mobile.length() == 0)
    {
      Toast.makeText(setting, R.string.Phone_Number_Null, 
        3000).show();
    }
    else
    {
      // Set on the shared device before putExtra, so SMSDevice receives sendtype 0.
      setting.device.sendtype = 0;
      Intent intent = new Intent();
      intent.setClass(setting, SMSDevice.class);
      intent.putExtra("device", setting.device);
      setting.startActivity(intent);
    }
  }
}
