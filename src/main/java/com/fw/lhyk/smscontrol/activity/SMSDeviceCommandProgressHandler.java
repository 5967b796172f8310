/*
 * Shows a spinner with the wait-for-response text on the command screen when a message arrives. It
 * stores the spinner in progressDialog, which the dismiss handler later closes and clears.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.fw.lhyk.R;

class SMSDeviceCommandProgressHandler extends Handler {
	final SMSDeviceCommand command;

	SMSDeviceCommandProgressHandler(SMSDeviceCommand c) {
		this.command = c;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
			command.progressDialog = new ProgressDialog(command);
			command.progressDialog.setMessage(command.getResources().getString(
					R.string.commandsendwaitresponse));
			// The spinner is not cancellable, so back press cannot hide it while the screen waits
			// for a response.
			command.progressDialog.setCancelable(false);
			command.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			command.progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
