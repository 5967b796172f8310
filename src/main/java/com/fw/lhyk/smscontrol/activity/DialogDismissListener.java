/*
 * Closes the dialog on any button press, whatever index arrives in which, and takes no other
 * action.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final DeviceHistoryQueryListener owner;

	DialogDismissListener(DeviceHistoryQueryListener o) {
		this.owner = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
