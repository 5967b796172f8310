/*
 * On click, sends an HFY command for the device id held in the AppSession through
 * SendCommandByAPP, with the command_sending text, and delivers the result to SettingRecord.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.util.HashMap;

class SendHfyCommandListener implements View.OnClickListener
{
  final SettingRecord record;

  SendHfyCommandListener(SettingRecord record)
  {
    this.record = record;
  }

  @Override
  public void onClick(View view)
  {
    CommandRequestTask commandTask = new CommandRequestTask(record, 1, record.getResources().getString(R.string.command_sending), "SendCommandByAPP");
    HashMap<String,Object> params = new HashMap<String,Object>();
    // SN and Paramter are empty strings and Model is 0, the same fixed values the other
    // SendCommandByAPP listeners send.
    params.put("SN", "");
    params.put("Paramter", "");
    params.put("DeviceID", AppSession.getInstance(record).getDeviceId());
    params.put("CommandType", "HFY");
    params.put("Model", Integer.valueOf(0));
    commandTask.setResultListener(record);
    commandTask.request(params);
  }
}
