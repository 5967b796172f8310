/*
 * Dialog button handler that only dismisses the dialog it is attached to; the stored command is
 * never used by the click.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class CommandDismissListener implements DialogInterface.OnClickListener {
    final SMSDeviceCommand command;

    CommandDismissListener(SMSDeviceCommand command) {
        this.command = command;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
