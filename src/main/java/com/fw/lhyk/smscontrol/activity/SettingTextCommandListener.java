/*
 * Confirm button of the free-text dialog: sends whatever was typed, even empty text, unchecked as
 * the parameter of command S7101.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SettingTextCommandListener implements DialogInterface.OnClickListener {
    private final EditText input;
    final Setting setting;

    SettingTextCommandListener(Setting setting, EditText input) {
        this.setting = setting;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        setting.sendCommand("S7101", input.getText().toString(), 1);
    }
}
