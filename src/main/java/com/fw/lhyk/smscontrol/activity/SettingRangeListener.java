/*
 * Confirm button of the hours dialog. An empty entry reopens the dialog. Otherwise the number is
 * checked against a range that depends on the device model, and a value inside it is sent as the
 * parameter of command 330S714.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.fw.lhyk.R;

class SettingRangeListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final int index;
    final Setting setting;

    SettingRangeListener(Setting setting, EditText input, int index) {
        this.setting = setting;
        this.input = input;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        String value = input.getText().toString();

        if ( value.length() == 0 ) {
            setting.showItemDialog(index);
        } else {
            // Text other than one to nine digits (more could overflow an int) counts as out of range.
            int hours = value.matches("\\d{1,9}") ? Integer.valueOf(value) : -1;

            // Model 127 allows 1 to 240 hours, and every other model allows 2 to 48; for example,
            // 100 passes for 127 but shows the limit toast for the others.
            if ( setting.deviceModel == 127 ) {
                if (( hours < 1 ) || ( hours > 240 )) {
                    Toast.makeText(setting, R.string.exceed_limit, 3000)
                            .show();
                    return;
                }
            } else {
                if (( hours < 2 ) || ( hours > 48 )) {
                    Toast.makeText(setting, R.string.exceed_limit, 3000)
                            .show();
                    return;
                }
            }

            // The raw field text is sent, not the parsed number.
            setting.sendCommand("330S714", input.getText().toString(), 1);
        }
    }
}
