package com.fw.lhyk.smscontrol.activity;

import android.view.View;
import android.widget.AdapterView;

class SettingItemClickListener implements AdapterView.OnItemClickListener
{
  final Setting setting;

  SettingItemClickListener(Setting setting)
  {
    this.setting = setting;
  }

  /**
   * Passes the row position on; the row id is ignored.
   */
  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    setting.showItemDialog(position);
  }
}
