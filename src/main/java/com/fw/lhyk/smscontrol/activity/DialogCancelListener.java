/*
 * Dismisses the dialog it is attached to as soon as that dialog is cancelled, and does nothing
 * else.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final DeviceHistoryQueryListener owner;

	DialogCancelListener(DeviceHistoryQueryListener o) {
		this.owner = o;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
