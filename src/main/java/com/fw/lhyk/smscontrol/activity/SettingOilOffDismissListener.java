/*
 * Dialog button handler that only dismisses its dialog; no command is sent and the button index is
 * not looked at.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class SettingOilOffDismissListener implements DialogInterface.OnClickListener {
    final Setting setting;

    SettingOilOffDismissListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
