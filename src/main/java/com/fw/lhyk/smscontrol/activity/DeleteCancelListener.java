/*
 * Cancel button of the delete-confirmation dialog: it only dismisses the dialog, so the device
 * list and the stored selection stay unchanged.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeviceListLongClickListener parent;

    DeleteCancelListener(DeviceListLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
