package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SettingDismissListener7 implements DialogInterface.OnClickListener {
    final Setting setting;

    SettingDismissListener7(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Dismisses the dialog only; nothing goes to the device.
        dialog.dismiss();
    }
}
