/*
 * Confirm button of the interval dialog. An empty entry reopens the dialog for the same item. A
 * whole number from 5 to 4320 is sent as the parameter of command 330S711. Anything else shows an
 * out-of-range toast.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.fw.lhyk.R;

class SettingIntervalListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final int index;
    final Setting setting;

    SettingIntervalListener(Setting setting, EditText input, int index) {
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
            int interval = value.matches("\\d{1,9}") ? Integer.valueOf(value) : -1;

            // 4 and 4321 are rejected, while 5 and 4320 are sent; the -1 from non-digit text
            // always fails this test.
            if ((interval >= 5) && (interval <= 4320)) {
                setting.sendCommand("330S711", input.getText().toString(), 1);
            } else {
                Toast.makeText(setting, R.string.exceed_limit, 3000)
                        .show();
            }
        }
    }
}
