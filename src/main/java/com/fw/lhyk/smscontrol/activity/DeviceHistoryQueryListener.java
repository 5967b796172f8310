/*
 * Checks the time range chosen on the history screen and, when it passes, sends a
 * GetDevicesHistory request whose result goes back to the DeviceHistory activity. It reads
 * startTime, endTime, timeFormat and showLbsCheckBox from that activity, so those must be set
 * before a click. A start after the end, or a span longer than one day, shows a warning dialog and
 * sends no request.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.AlertDialog;
import android.view.View;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.util.HashMap;

/**
 * 点击查询后进行的操作
 */

class DeviceHistoryQueryListener implements View.OnClickListener {
    final DeviceHistory history;

    DeviceHistoryQueryListener(DeviceHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        //开始时间不能在结束时间之后
        if (history.startTime.after(history.endTime)) {
            AlertDialog dialog = new AlertDialog.Builder(history)
                    .setTitle(R.string.waring)
                    .setMessage(R.string.waring_start_time_is_after_end)
                    .setOnCancelListener(new DialogCancelListener(this))
                    .create();
            dialog.setButton(history.getString(R.string.confirm),
                    new DismissDialogListener(this));
            dialog.show();
        } else {
            //开始时间至结束时间不能超过24小时
            double days = (history.endTime.getTime() - history.startTime.getTime()) / (1000.0 * 60 * 60 * 24);
            if (days > 1) {
                AlertDialog dialog = new AlertDialog.Builder(history)
                        .setTitle(R.string.waring)
                        .setMessage(R.string.waring_time)
                        .setOnCancelListener(new DialogCancelListener(this))
                        .create();
                dialog.setButton(history.getString(R.string.confirm),
                        new DialogDismissListener(this));
                dialog.show();
            } else {
                /**
                 * 此处只是封装了commandRequest的参数
                 */
                CommandRequestTask historyRequestTask =
                        new CommandRequestTask(history, 0, true, "GetDevicesHistory", true);
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("DeviceID", AppSession.getInstance(history).getDeviceId());
                // Both times are sent as strings built with the activity's timeFormat, not as
                // epoch numbers.
                params.put("StartTime", history.timeFormat.format(history.startTime));
                params.put("EndTime", history.timeFormat.format(history.endTime));
                params.put("TimeZones", AppSession.getInstance(history).getTimeZone());
                // The checkbox state becomes the string flag "1" or "0".
                params.put("ShowLBS", history.showLbsCheckBox.isChecked() ? "1" : "0");
                params.put("MapType", "Google");
                params.put("SelectCount", 10000);

                // The activity itself receives the response, so parsing the returned track happens
                // there.
                historyRequestTask.setResultListener(history);
                historyRequestTask.request(params);
            }
        }
    }
}
