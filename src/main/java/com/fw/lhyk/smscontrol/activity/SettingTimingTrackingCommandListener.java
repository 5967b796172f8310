/*
 * Confirm-button handler for a dialog: it sends the same command string and arguments as
 * SendSentinelCommandListener, through the held Setting screen.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SettingTimingTrackingCommandListener implements DialogInterface.OnClickListener {
    final Setting setting;

    SettingTimingTrackingCommandListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Confirming sends this fixed command with an empty parameter.
        setting.sendCommand("S71D", "", 1);
    }
}
