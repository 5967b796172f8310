/*
 * Click listener that finishes the Setting activity when its view is tapped.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class FinishSettingClickListener implements View.OnClickListener
{
  final Setting setting;

  FinishSettingClickListener(Setting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(View v)
  {
    setting.finish();
  }
}
