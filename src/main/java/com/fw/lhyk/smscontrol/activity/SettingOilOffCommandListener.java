/*
 * Dialog button handler that has the Setting screen send the fixed command string below, with an
 * empty parameter and last argument 1.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SettingOilOffCommandListener implements DialogInterface.OnClickListener {
    final Setting setting;

    SettingOilOffCommandListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        setting.sendCommand("DY", "", 1);
    }
}
