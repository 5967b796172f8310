/*
 * Handler that, on any message, builds and shows a non-cancelable spinner on the settings screen,
 * saying a command was sent and a reply is awaited. The dialog is kept in the shared
 * progressDialog field, where the clear handler can later dismiss it.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.fw.lhyk.R;

class SettingProgressHandler extends Handler {
    final Setting setting;

    SettingProgressHandler(Setting setting) {
        super();
        this.setting = setting;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
            setting.progressDialog = new ProgressDialog(setting);
            setting.progressDialog.setMessage(setting.getResources().getString(R.string.commandsendwaitresponse));
            setting.progressDialog.setCancelable(false);
            setting.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            setting.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
