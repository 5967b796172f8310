/*
 * Lists the commands sent to the session's device page by page, and sends fence and oil commands
 * from four buttons that the session's permission string enables. onCreate requests the device
 * detail (reply action 100) and the first page of the command list (action 0). These replies, the
 * send reply (action 1) and each response check (action 2) all arrive in onCommandResult. A send
 * reply with an id starts a cycle: progress shows, a 50 s timer starts, and retryHandler triggers
 * a check every 5 s until the device responds or three checks pass.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fw.gps.model.DeviceInfo;
import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingRecord extends Activity implements CommandRequestTask.CommandResultListener {
    /**
     * Total pages, recomputed from resSize on every list reply; resSize 61 gives (61 + 29) / 30 =
     * 3.
     */
    int pageCount;
    /**
     * Page sent in the next GetCommandList request; starts at 1.
     */
    int pageNo = 1;
    SettingRecordAdapter adapter;
    /**
     * Rows already fetched; each list reply appends to it, so it grows across pages.
     */
    List<JSONObject> commands;
    private ListView listView;
    private int lastIndex = -1;
    /**
     * True from each requestCommandList call until the next reply of any action reaches
     * onCommandResult.
     */
    boolean loading = false;
    int lastItemIndex;
    /**
     * Sent message 0 once a send reply carries a command id, before polling starts.
     */
    private Handler startHandler = new ShowProgressHandler(this);
    /**
     * Sent message 0 on success, on the third unanswered check, and on a non-zero check state.
     */
    Handler finishHandler = new DismissProgressHandler(this);
    /**
     * Posted with a 5 s delay for each response check; onDestroy removes pending messages so no
     * check runs after the screen closes.
     */
    private Handler retryHandler = new RecordResponseHandler(this);
    private Handler successHandler = new ResetListHandler(this);
    ProgressDialog progressDialog;
    int commandId;
    /**
     * Number of response checks made in the current cycle, from 1 to 3.
     */
    private int pollCount;
    /**
     * Holds the 50 s timeout of the current cycle; it is replaced on each new send, cancelled when
     * a check ends the cycle, and cancelled in onDestroy.
     */
    Timer timer;
    /**
     * Null until the action 100 reply arrives with state 0.
     */
    DeviceInfo device;
    private Button setFenceButton;
    private Button removeFenceButton;
    private Button oilOnButton;
    private Button oilOffButton;
    private int deviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settingrecord);
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        this.commands = new LinkedList<>();
        this.listView = (ListView) findViewById(R.id.listView);
        adapter = new SettingRecordAdapter(this);
        this.listView.setAdapter(adapter);
        this.listView.setCacheColorHint(Color.TRANSPARENT);
        this.listView.setTextFilterEnabled(true);
        this.listView.setOnScrollListener(new RecordScrollListener(this));
        findViewById(R.id.button_refresh).setOnClickListener(new RefreshListClickListener(this));
        findViewById(R.id.button_back).setOnClickListener(new FinishRecordClickListener(this));
        setFenceButton = ((Button) findViewById(R.id.button_setfence));
        removeFenceButton = ((Button) findViewById(R.id.button_removefence));
        oilOnButton = ((Button) findViewById(R.id.button_oilon));
        oilOffButton = ((Button) findViewById(R.id.button_oiloff));
        // All four buttons start disabled, and only a flag of 1 in the permission string enables
        // one.
        setFenceButton.setEnabled(false);
        removeFenceButton.setEnabled(false);
        oilOnButton.setEnabled(false);
        oilOffButton.setEnabled(false);
        // Permission flags separated by "-": oil off, oil on, set fence, remove fence
        if (AppSession.getInstance(this).getPermissions().length() > 0) {
            String[] permission = AppSession.getInstance(this).getPermissions().split("-");
            // With fewer than four parts nothing is enabled; "1-0-1-1" enables oil off, set fence
            // and remove fence and leaves oil on disabled.
            if (permission.length >= 4) {
                if (Integer.parseInt(permission[0]) == 1) {
                    oilOffButton.setEnabled(true);
                }
                if (Integer.parseInt(permission[1]) == 1) {
                    oilOnButton.setEnabled(true);
                }
                if (Integer.parseInt(permission[2]) == 1) {
                    setFenceButton.setEnabled(true);
                }
                if (Integer.parseInt(permission[3]) == 1) {
                    removeFenceButton.setEnabled(true);
                }
            }
        }
        setFenceButton.setOnClickListener(new SendSfCommandListener(this));
        removeFenceButton.setOnClickListener(new SendCfCommandListener(this));
        oilOnButton.setOnClickListener(new SendHfyCommandListener(this));
        oilOffButton.setOnClickListener(new SendDyCommandListener(this));
        // Code 100 is the value that the action 100 branch of onCommandResult handles for this
        // reply.
        CommandRequestTask crt = new CommandRequestTask(this, 100, (String) getResources().getText(R.string.loading), "GetDeviceDetail");
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("DeviceID", AppSession.getInstance(this).getDeviceId());
        postData.put("TimeZones", AppSession.getInstance(this).getTimeZone());
        crt.setResultListener(this);
        crt.request(postData);
        // Issued without waiting for the detail reply, so the two replies may arrive in either
        // order.
        requestCommandList();
        findViewById(R.id.button_other_command_http).setOnClickListener(new RecordOpenSmsListener(this));
        findViewById(R.id.button_other_command_sms).setOnClickListener(new RecordOpenSmsCheckedListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending response check so that none fires after the activity is gone.
        retryHandler.removeMessages(0);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Requests page pageNo with 30 rows, the same page size used in the pageCount division.
     * Replies are appended to commands, so starting over from page 1 needs commands cleared first.
     */
    final void requestCommandList() {
        loading = true;
        CommandRequestTask crt = new CommandRequestTask(this, 0, true, "GetCommandList");
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("SN", "");
        postData.put("DeviceID", AppSession.getInstance(this).getDeviceId());
        postData.put("PageNo", pageNo);
        postData.put("PageCount", 30);
        postData.put("TimeZones", AppSession.getInstance(this).getTimeZone());
        postData.put("Language", Locale.getDefault().toString());
        crt.setResultListener(this);
        crt.request(postData);
    }

    @Override
    public void onCommandResult(String tag, int action, String data) {
        // Cleared for every action, not only for the list reply.
        loading = false;
        JSONObject jsonObject;
        if (action == 0) {
            try {
                jsonObject = new JSONObject(data);
                int state = jsonObject.getInt("state");
                if (state == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("commandArr");
                    pageCount = (jsonObject.getInt("resSize") + 29) / 30;
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        commands.add(item);
                    }
                    // Rows are appended and never replaced, so later pages extend the list.
                    adapter.notifyDataSetChanged();
                } else if (state == 2002) {
                    Toast.makeText(this, R.string.no_result, 3000).show();
                } else {
                    Toast.makeText(this, R.string.getdataerror, 3000).show();
                }
            } catch (JSONException e) {
                // A malformed list reply is only logged, and the list keeps its rows.
                e.printStackTrace();
            }
        } else if (action == 1) {
            // Action 1 is the send-command reply. Codes -1 to -5 and non-numeric text are errors;
            // any other value is the new command id.
            if (data.equals("-1")) {
                Toast.makeText(this, R.string.device_notexist, 3000).show();
            } else if (data.equals("-2")) {
                Toast.makeText(this, R.string.device_offline, 3000).show();
            } else if (data.equals("-3")) {
                Toast.makeText(this, R.string.command_send_failed, 3000).show();
            } else if (data.equals("-4")) {
                Toast.makeText(this, R.string.command_invalid, 3000).show();
            } else if (data.equals("-5")) {
                Toast.makeText(this, R.string.command_save, 3000).show();
            } else if (!data.matches("-?\\d+")) {
                Toast.makeText(this, R.string.getdataerror, 3000).show();
            } else {
                startHandler.sendEmptyMessage(0);
                // Cancelling first keeps at most one timeout timer alive when a new send arrives.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                timer = new Timer();
                timer.schedule(new RecordCommandTimeoutTask(this), 50000);
                // Attempts count from 1; the response check under action 2 stops retrying once
                // pollCount reaches 3. Each check follows 5 s after the last reply.
                pollCount = 1;
                commandId = Integer.parseInt(data);
                retryHandler.sendEmptyMessageDelayed(0, 5000);
            }
        } else if (action == 2) {
            // Action 2 is a response check for commandId. Only state 0 with isResponse 0 schedules
            // another check; the other parsed outcomes end the cycle.
            try {
                jsonObject = new JSONObject(data);
                int state = jsonObject.getInt("state");
                if (state == 0) {
                    if (jsonObject.getInt("isResponse") == 0) {
                        // Trace: check 1 is unanswered and raises pollCount to 2, check 2 raises
                        // it to 3, and check 3 shows the timeout toast about 15 s after the send,
                        // well before the 50 s timer.
                        if (pollCount < 3) {
                            pollCount++;
                            retryHandler.sendEmptyMessageDelayed(0, 5000);
                        } else {
                            Toast.makeText(this, R.string.commandsendtimeout, 3000).show();
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                            }
                            finishHandler.sendEmptyMessage(0);
                        }
                    } else {
                        Toast.makeText(this, R.string.commandsendsuccess, 3000).show();
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                        finishHandler.sendEmptyMessage(0);
                        // Runs only when the device responded, after progress is dismissed.
                        successHandler.sendEmptyMessage(0);
                    }
                } else if (state == 2002) {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    finishHandler.sendEmptyMessage(0);
                    Toast.makeText(this, R.string.no_result, 3000).show();
                } else {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    finishHandler.sendEmptyMessage(0);
                    Toast.makeText(this, R.string.getdataerror, 3000).show();
                }
            } catch (JSONException e2) {
                // A malformed check reply schedules no further check and leaves the timer and
                // progress as they are.
                e2.printStackTrace();
            }
        } else if(action == 100){
        	try {
				JSONObject obj = new JSONObject(data);
				int state = obj.getInt("state");
				if (state == 0) {
					// The model arrives as a string and must be numeric; its value selects
					// devicetype.
					deviceModel = Integer.parseInt(obj.getString("model"));
					device = new DeviceInfo();
					// The devicetype values match the spinner positions in SMSDeviceAdd: 71 gives
					// 2 (Car), 72 gives 3 (OBD), 123 gives 4 (long standby), and any other model
					// gives 1 (Person).
					if (deviceModel == 71) {
						device.devicetype = 2;
					} else if(deviceModel == 72){
						device.devicetype = 3;
					} 
					else if(deviceModel == 123){
						device.devicetype = 4;
					}
					else {
						device.devicetype = 1;
					}
					device.name = obj.getString("name");
					device.model = obj.getString("model");
					device.mobile = obj.getString("phone");
					device.imei = obj.getString("sn");
					device.deviceId = Integer.parseInt(obj.getString("id"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

        }
    }

    /**
     * Builds each row from the JSON object at that position in commands; each object needs
     * commandName, sendDate, responseDate, isResponse, isSend and responseText, and a missing key
     * stops filling the row partway.
     */
    class SettingRecordAdapter extends BaseAdapter {
        private Context context;

        public SettingRecordAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return commands.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout layout;
            if (convertView == null) {
                layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.settingrecord_list_item, parent, false);
            } else {
                layout = (RelativeLayout) convertView;
            }
            TextView commandNameTextView = (TextView) layout.findViewById(R.id.list_item_textView_Name);
            TextView tvStatus = (TextView) layout.findViewById(R.id.list_item_textView_Status);
            TextView sendTimeTextView = (TextView) layout.findViewById(R.id.list_item_textView_SendTime);
            TextView responseTimeTextView = (TextView) layout.findViewById(R.id.list_item_textView_ReTime);
            TextView responseTextView = (TextView) layout.findViewById(R.id.list_item_textView_Command);
            try {
                commandNameTextView.setText(commands.get(position).getString("commandName"));
                sendTimeTextView.setText(getResources().getString(R.string.sendtime) + ":" + commands.get(position).getString("sendDate"));
                // An empty responseDate clears the text, so a recycled row does not keep another
                // command's response time.
                if (commands.get(position).getString("responseDate").length() > 0) {
                    responseTimeTextView.setText(getResources().getString(R.string.responsetime) + ":" + commands.get(position).getString("responseDate"));
                } else {
                    responseTimeTextView.setText("");
                }
                // isResponse takes precedence, so a command that is both sent and answered shows
                // success; with neither flag set the row shows waiting.
                if (commands.get(position).getInt("isResponse") == 1) {
                    tvStatus.setText(R.string.commandsendsuccess);
                } else if (commands.get(position).getInt("isSend") == 1) {
                    tvStatus.setText(R.string.commandsending);
                } else {
                    tvStatus.setText(R.string.commandwaitsend);
                }
                if (commands.get(position).getString("responseText").length() > 0) {
                    responseTextView.setVisibility(View.VISIBLE);
                    responseTextView.setText(commands.get(position).getString("responseText"));
                } else {
                    responseTextView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return layout;
        }
    }
}
