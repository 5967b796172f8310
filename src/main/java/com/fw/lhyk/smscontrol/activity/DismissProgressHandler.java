/*
 * Handler that closes SettingRecord's progress dialog when any message arrives; exceptions are
 * printed and swallowed.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.os.Message;

class DismissProgressHandler extends Handler
{
    DismissProgressHandler(SettingRecord record)
    {
        this.record = record;
    }

    @Override
    public void handleMessage(Message message)
    {
        try
        {
            super.handleMessage(message);
            if(record.progressDialog != null)
            {
                record.progressDialog.dismiss();
                // Nulling the field makes repeat messages do nothing and lets null checks, such as
                // the one in RecordCommandTimeoutTask, see that no wait is open.
                record.progressDialog = null;
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    final SettingRecord record;
}
