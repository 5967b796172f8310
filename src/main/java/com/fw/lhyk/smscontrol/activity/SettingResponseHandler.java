package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;
import android.os.Message;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;

import java.util.HashMap;

/**
 * Each message asks the server, via GetResponse, for the reply to the command whose id is stored
 * in commandId.
 */
class SettingResponseHandler extends Handler {
	final Setting setting;

	SettingResponseHandler(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void handleMessage(Message message) {
		// Failures are only printed, so an exception never escapes handleMessage.
		try {
			super.handleMessage(message);
			CommandRequestTask commandTask = new CommandRequestTask(this.setting, 2, false, "GetResponse");
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("CommandID", this.setting.commandId);
			params.put("TimeZones", AppSession.getInstance(this.setting).getTimeZone());
			commandTask.setResultListener(this.setting);
			commandTask.request(params);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
