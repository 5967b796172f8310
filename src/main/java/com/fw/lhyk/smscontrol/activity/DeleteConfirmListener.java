/*
 * Confirm button of the delete dialog: removes the long-pressed device, reloads the list from the
 * manager and refreshes the adapter.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeviceListLongClickListener parent;

    DeleteConfirmListener(DeviceListLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // selectedIndex was set by the long-click handler just before this dialog opened.
        parent.list.deviceManager.remove(parent.list.devices.get(parent.list.selectedIndex));
        parent.list.devices = parent.list.deviceManager.getDevices();
        parent.list.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
