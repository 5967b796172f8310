/*
 * Dialog button listener that closes the dialog it is attached to, whichever button was pressed;
 * onClick does not touch the stored parent listener.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DeviceHistoryQueryListener parent;

    DismissDialogListener(DeviceHistoryQueryListener deviceHistoryQueryListener) {
        this.parent = deviceHistoryQueryListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
