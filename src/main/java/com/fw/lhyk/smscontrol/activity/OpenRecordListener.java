/*
 * Click listener that opens SettingRecord from the Setting screen through an explicit intent that
 * carries no extras.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

class OpenRecordListener implements View.OnClickListener
{
  final Setting setting;

  OpenRecordListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent();
    intent.setClass(this.setting, SettingRecord.class);
    this.setting.startActivity(intent);
  }
}
