package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SettingCommandListener3 implements DialogInterface.OnClickListener {
    final Setting setting;

    SettingCommandListener3(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Confirming sends this fixed command with no parameter text.
        setting.sendCommand("SF", "", 1);
    }
}
