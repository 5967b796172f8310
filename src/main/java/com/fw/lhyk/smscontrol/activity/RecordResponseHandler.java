/*
 * On each message, builds a CommandRequestTask for GetResponse that asks for the reply to
 * SettingRecord's stored commandId, adding the session time zone, and routes the result to
 * SettingRecord as its listener.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.os.Message;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;

import java.util.HashMap;

class RecordResponseHandler extends Handler
{
    RecordResponseHandler(SettingRecord record)
    {
        this.record = record;
    }

    @Override
    public void handleMessage(Message message)
    {
        try
        {
            super.handleMessage(message);
            CommandRequestTask commandTask = new CommandRequestTask(record, 2, false, "GetResponse");
            HashMap<String, Object> params = new HashMap<String, Object>();
            // commandId must already hold the id of a sent command when the message is posted, or
            // the query has nothing to match.
            params.put("CommandID", record.commandId);
            params.put("TimeZones", AppSession.getInstance(record).getTimeZone());
            commandTask.setResultListener(record);
            commandTask.request(params);
        }
        catch(Exception ex)
        {
            // Failures while building or starting the request are printed and dropped; no retry is
            // scheduled here.
            ex.printStackTrace();
        }
    }

    final SettingRecord record;
}
