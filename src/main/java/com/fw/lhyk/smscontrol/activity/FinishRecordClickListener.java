/*
 * Click listener that finishes the SettingRecord activity when its view is tapped.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class FinishRecordClickListener implements View.OnClickListener
{
  final SettingRecord record;

  FinishRecordClickListener(SettingRecord record)
  {
    this.record = record;
  }

  @Override
  public void onClick(View v)
  {
    record.finish();
  }
}
