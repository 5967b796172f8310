/*
 * Dialog button handler that has the Setting screen send the fixed command string below, with an
 * empty parameter and last argument 1.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SettingGpsOffCommandListener implements DialogInterface.OnClickListener {
    final Setting setting;

    SettingGpsOffCommandListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        setting.sendCommand("330S713", "", 1);
    }
}
