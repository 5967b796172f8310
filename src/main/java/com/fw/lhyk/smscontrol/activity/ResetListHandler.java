/*
 * Handler that, on any message, empties SettingRecord's command list, returns to page 1 and
 * requests the list again.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.os.Message;

class ResetListHandler extends Handler
{
  final SettingRecord record;

  ResetListHandler(SettingRecord record)
  {
    this.record = record;
  }

  @Override
  public void handleMessage(Message message)
  {
    try
    {
      super.handleMessage(message);
      record.commands.clear();
      record.pageNo = 1;
      record.requestCommandList();
    }
    catch (Exception exception)
    {
      // A failure is printed and swallowed, leaving the list possibly cleared but not refilled.
      exception.printStackTrace();
    }
  }
}
