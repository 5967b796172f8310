/*
 * Click listener that reloads SettingRecord's command list from the start instead of adding to it.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class RefreshListClickListener implements View.OnClickListener
{
  final SettingRecord record;

  RefreshListClickListener(SettingRecord record)
  {
    this.record = record;
  }

  @Override
  public void onClick(View v)
  {
    record.commands.clear();
    // Clearing the list and resetting pageNo to 1 before the request makes the list refill from
    // page one.
    record.pageNo = 1;
    record.requestCommandList();
  }
}
