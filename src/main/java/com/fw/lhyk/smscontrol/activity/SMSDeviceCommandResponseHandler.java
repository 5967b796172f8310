package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.os.Message;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;

import java.util.HashMap;

class SMSDeviceCommandResponseHandler extends Handler {
	final SMSDeviceCommand command;

	SMSDeviceCommandResponseHandler(SMSDeviceCommand c) {
		this.command = c;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
			// Requests GetResponse for commandId using the session time zone. The result is
			// delivered to SMSDeviceCommand, which is set as the callback.
			CommandRequestTask task = new CommandRequestTask(command, 2, false,
					"GetResponse");
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("CommandID", command.commandId);
			params.put("TimeZones", AppSession.getInstance(command).getTimeZone());
			task.setResultListener(command);
			task.request(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
