/*
 * Guards command S7113 behind the app password. The typed text is checked against the password
 * kept in AppSession. A match sends the command with an empty parameter, while an empty entry or a
 * mismatch reopens the dialog for the same item.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.fw.gps.util.AppSession;

class SettingPasswordCheckListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final int index;
    final Setting setting;

    SettingPasswordCheckListener(Setting setting, EditText input, int index) {
        this.setting = setting;
        this.input = input;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        String password = input.getText().toString();

        // An empty entry reopens the dialog instead of being checked.
        if ( password.length() == 0) {
            setting.showItemDialog(index);
        } else if ( AppSession.getInstance(setting).getPassword() == null ||
                AppSession.getInstance(setting).getPassword().length() == 0) {

            // no password stored yet: the default one is accepted
            if ( password.equals("123456") || password.equals(AppSession.getInstance(setting).getPassword())) {
                setting.sendCommand("S7113", "", 1);
            } else {
                setting.showItemDialog(index);
            }
        } else if ( !password.equals(AppSession.getInstance(setting).getPassword())) {
            // Once a password is stored, 123456 passes only if it is the stored one.
            setting.showItemDialog(index);
        } else {
            setting.sendCommand("S7113", "", 1);
        }
    }
}
