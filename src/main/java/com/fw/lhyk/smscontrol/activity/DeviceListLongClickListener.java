/*
 * Long-pressing a device row stores its position on the list activity and shows a confirm/cancel
 * dialog. Both button handlers receive this listener, so they can reach the list, its device
 * manager and the stored index.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.fw.lhyk.R;

class DeviceListLongClickListener implements AdapterView.OnItemLongClickListener {
    final SMSDeviceList list;

    DeviceListLongClickListener(SMSDeviceList list) {
        this.list = list;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(list)
                .setTitle(R.string.notice)
                .setMessage(R.string.sure_to_delete);

        // Must be set before the dialog can be confirmed, because the confirm handler reads it to
        // pick the device to remove.
        list.selectedIndex = position;

        AlertDialog dialog = builder.create();
        dialog.setButton(list.getResources().getString(R.string.confirm),
                new DeleteConfirmListener(this));

        dialog.setButton2(list.getResources().getString(R.string.cancel),
                new DeleteCancelListener(this));

        dialog.show();

        // Returning false reports the long click as not consumed.
        return false;
    }
}
