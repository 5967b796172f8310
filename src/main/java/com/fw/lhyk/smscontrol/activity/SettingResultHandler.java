/*
 * Reports a command's outcome on the settings screen: a message whose what is 1 means success, and
 * any other value means timeout. In both cases it sends an empty message to finishHandler, shows
 * the matching toast and stops the timeout timer.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fw.lhyk.R;

class SettingResultHandler extends Handler {
    final Setting setting;

    SettingResultHandler(Setting setting) {
        super();
        this.setting = setting;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
            // Sent before either branch, so it happens whatever the outcome.
            setting.finishHandler.sendEmptyMessage(0);

            if (msg.what == 1) {
                Toast.makeText(setting, R.string.commandsendsuccess,
                        3000).show();

                // cancel stops further runs, and purge removes the cancelled tasks from the
                // timer's queue.
                if (setting.timeoutTimer != null) {
                    setting.timeoutTimer.cancel();
                    setting.timeoutTimer.purge();
                }
            } else {
                Toast.makeText(setting, R.string.commandsendtimeout,
                        3000).show();

                if (setting.timeoutTimer != null) {
                    setting.timeoutTimer.cancel();
                    setting.timeoutTimer.purge();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
