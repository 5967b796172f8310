/*
 * Handler that dismisses the settings screen's progress dialog when any message arrives. It then
 * clears the shared field, so the next show builds a new dialog.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.os.Message;

class SettingClearProgressHandler extends Handler {
    final Setting setting;

    SettingClearProgressHandler(Setting setting) {
        super();
        this.setting = setting;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
            // The null check makes a second message do nothing.
            if (setting.progressDialog != null) {
                setting.progressDialog.dismiss();
                setting.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
