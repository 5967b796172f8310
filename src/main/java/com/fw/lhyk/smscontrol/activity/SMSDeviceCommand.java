/*
 * Lists the commands for one device and sends the chosen one either as a server request or as an
 * SMS to the device's number. onCreate fills a key-to-name table and a key-to-code table, then
 * builds the ordered key list from the "type" extra and the device's type, send mode and model;
 * the adapter shows one row per key. showParamDialog builds an input dialog for each key and hands
 * its fields and list position to a confirm listener. Server replies reach onCommandResult, which
 * polls up to three times, 5 s apart, under a 50 s timer; SMSReceiver saves a record for each SMS
 * reported sent.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fw.gps.data.CommandRecordStore;
import com.fw.gps.model.CommandRecord;
import com.fw.gps.model.DeviceInfo;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the result listener for CommandRequestTask. sendCommand registers it, so both the
 * send reply (actionType 1) and each poll reply (actionType 2) arrive at onCommandResult.
 */
public class SMSDeviceCommand extends Activity implements CommandRequestTask.CommandResultListener {

	private ListView commandListView;
	/**
	 * Reads commandKeys live on every getCount and getView call, so the key list has to be
	 * complete before setAdapter runs in onCreate.
	 */
	private CommandAdapter adapter;
	/**
	 * Index into commandKeys of the command being sent. SMSReceiver reads it when the sent
	 * broadcast arrives, to name the command in the saved record, so it must still point at that
	 * command at that moment.
	 */
	int currentIndex;

	/**
	 * A new dialog is created for each SMS send and cannot be cancelled by the user. SMSReceiver
	 * dismisses it and sets it to null on the first broadcast of either action, so the later
	 * broadcast finds null.
	 */
	ProgressDialog progressDialog;
	/**
	 * The 25 offsets from -12 to 12, in order, shown as items in the "time" dialog. A picked index
	 * i stands for the offset i - 12; for example, index 20 is "8".
	 */
	String[] timezones;
	/**
	 * Read from the "device" extra in onCreate. devicetype, sendtype and model choose the
	 * commands, mobile is the SMS destination, and imei, deviceId and model go into server
	 * requests.
	 */
	DeviceInfo device;
	/**
	 * Ordered keys shown in the list. A list position indexes this list, and the key at that
	 * position is used to look up both the display name and the code.
	 */
	List<String> commandKeys;
	/**
	 * Maps each key to its localized display name. A later putName for the same key replaces the
	 * name; onCreate relies on this to rename "run" for device type 1.
	 */
	private HashMap<String, String> commandNames;
	/**
	 * Maps each key to a code string, filled by putCode. Several keys share one code; for example,
	 * "adm" and "adm%@," both map to "S7101". Keys never passed to putCode, such as "where" or
	 * "apn", have no entry.
	 */
	HashMap<String, String> commandCodes;

	/**
	 * Actions of the broadcasts fired for SMS sending. Each action has its own receiver registered
	 * in onCreate, and SMSReceiver compares the received action with these two to tell sent
	 * reports from delivery reports.
	 */
	private static String sendAction = "lab.example.sms.send";
	private SMSReceiver sendReceiver;

	private static String deliveryAction = "lab.example.sms.delivery";
	private SMSReceiver deliveryReceiver;

	/**
	 * Stores one CommandRecord for each SMS that the radio reports as sent. It is created in
	 * onCreate, before any command can be chosen.
	 */
	private CommandRecordStore commandStore;
	/**
	 * Text of the most recent SMS, saved in sendCommand so that SMSReceiver can put it in the
	 * record. A second send made before the first broadcast arrives replaces it.
	 */
	private String lastParameter;
	/**
	 * Format of sendTime in saved records: year/month/day, then 24-hour time with seconds.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * GetResponse polls sent for the current command; onCommandResult re-polls while this is
	 * below 3, so at most three polls.
	 */
	private int retryCount;
	/**
	 * 50-second guard for one server round. onCommandResult cancels and purges any previous timer
	 * before scheduling a new one, and cancels it on every final poll outcome; onDestroy cancels
	 * it too.
	 */
	Timer timer;

	/**
	 * All three handlers are built around this activity. waitHandler gets message 0 once, when a
	 * send reply carries a command id. retryHandler gets message 0 five seconds after that reply
	 * and after each unanswered poll. finishHandler gets message 0 when a round ends.
	 */
	private Handler waitHandler = new SMSDeviceCommandProgressHandler(
			SMSDeviceCommand.this);
	Handler finishHandler = new SMSDeviceCommandDismissHandler(SMSDeviceCommand.this);
	private Handler retryHandler = new SMSDeviceCommandResponseHandler(SMSDeviceCommand.this);
	/**
	 * Command id parsed from a numeric send reply. It is set just before the first message is
	 * posted to retryHandler.
	 */
	int commandId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because window features cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.smsdevicelist);
		// When this instance is not the root of its task and was started by a launcher MAIN
		// intent, it finishes at once. It returns before anything else is set up, so the receivers
		// stay null and onDestroy skips unregistering them.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
					&& action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}

		}
		// Tables and arrays are built before the device is read. The dialog arrays come from
		// resources, so a picked item is identified by its index, not its text.
		commandStore = new CommandRecordStore(this);
		commandKeys = new ArrayList<String>();
		commandNames = new HashMap<String, String>();
		commandCodes = new HashMap<String, String>();
		timezones = new String[] { "-12", "-11", "-10", "-9", "-8", "-7",
				"-6", "-5", "-4", "-3", "-2", "-1", "0", "1", "2", "3", "4",
				"5", "6", "7", "8", "9", "10", "11", "12" };
		// Item order matters to the listeners that receive the picked index: for languages, 0 is
		// English and 1 is Chinese; for modes, 0 is SMS and 1 is GPRS.
		languages = new String[] { getResources().getString(R.string.English),
				getResources().getString(R.string.Chinese) };
		modes = new String[] { getResources().getString(R.string.SMS_Mode),
				getResources().getString(R.string.GPRS_Mode) };
		// sosModes index 0 is close, 1 is SMS, 2 is call and 3 is SMS then call. The "vib" dialog
		// builds its own spinner with the same four entries in the same order.
		sosModes = new String[] { getResources().getString(R.string.Close),
				getResources().getString(R.string.SMS),
				getResources().getString(R.string.Call),
				getResources().getString(R.string.First_SMS_and_then_call) };
		// onCreate requires the "device" extra. Without it, device is null and the next line
		// throws NullPointerException.
		device = (DeviceInfo) getIntent().getSerializableExtra("device");
		System.out.println(device.devicetype+ "-----");
		// Each putName call ties a key to its display name. The key is the identity used
		// everywhere else, and several keys differ only by trailing punctuation, such as "sos,"
		// and "sos,,", or "SLP" and "SLP,", so they must be typed exactly.
		putName(R.string.Set_Master_number, "adm");
		putName(R.string.Delete_Master_number, "adm%@,");
		putName(R.string.Set_SOS_number, "sos,");
		putName(R.string.Delete_SOS_number, "sos,,");
		putName(R.string.Search_SOS_number, "SOS");
		putName(R.string.Revise_password, "pwd");
		putName(R.string.reg, "pw,");
		putName(R.string.close_door, "DC");
		putName(R.string.open_door, "DO");
		putName(R.string.ARM, "111");
		putName(R.string.DimARM, "000");
		putName(R.string.Oil_on, "666");
		putName(R.string.Oil_off, "555");
		putName(R.string.Set_APN, "apn");
		putName(R.string.Set_Auto_ARM_after_open_and_rest_10_mins, "auto1");
		putName(R.string.Auto_DisARM_after_closed_and_rest_10_mins, "auto0");
		putName(R.string.Start_engine_cut_ARM_by_external_power, "pwr1");
		putName(R.string.Close_engine_cut_ARM_by_external_power, "pwr0");
		putName(R.string.Shake_alarm_timespan, "tim");
		putName(R.string.Shake_alarm, "vib");
		putName(R.string.SOS_alarm, "sos%@");
		putName(R.string.Set_Move_Alarm, "move");
		putName(R.string.Disable_Move_Alarm, "move0");
		putName(R.string.Set_OverSpeed_alarm, "spd");
		putName(R.string.Disable_OverSpeed_alarm, "spd0");
		putName(R.string.SMS_GPRS_mode, "gprs");
		putName(R.string.Real_time_location_query, "123");
		putName(R.string.Lat_lon_positioning_and_web_links, "where");
		putName(R.string.Set_auto_continuous_positioningSMS_mode, "t");
		putName(R.string.Disable_auto_continuous_positioningSMS_mode, "notn");
		putName(R.string.Set_GEO_Fence, "stockade");
		putName(R.string.Delete_GEO_Fence, "nostockade");
		putName(R.string.Listen_and_talk, "222");
		putName(R.string.Server_setting, "DOMAIN");
		putName(R.string.Restart, "RST");
		putName(R.string.Restore_factory_settings, "format");
		putName(R.string.Language, "LAG");
		putName(R.string.Timezone, "time");
		putName(R.string.Set_Sleep_mode, "SLP");
		putName(R.string.Disable_sleep, "SLP,");
		putName(R.string.Set_shake_alarm_times, "almcall");
		putName(R.string.Set_monitor_mode, "201");
		putName(R.string.Set_positioning_mode, "301");
		putName(R.string.Check_Current_Status, "STATUS");
		putName(R.string.Check_network_parameter, "PARAM1");
		putName(R.string.Check_other_parameter, "PARAM2");
		putName(R.string.Auto_ARM_time, "acclt");
		putName(R.string.Auto_DisARM_time, "accrt");
		putName(R.string.Move_upload_frequency, "run");
		putName(R.string.Rest_upload_frequency, "stop");
		putName(R.string.ACC_ON, "accon");
		putName(R.string.ACC_OFF, "accoff");
		putName(R.string.GPS_work_hours, "gpswh");
		putName(R.string.GPS_on, "gpson");
		putName(R.string.GPS_off, "gpsoff");
		putName(R.string.upload_interval, "uploadi");
		putName(R.string.timing_upload, "timingup");
		putName(R.string.Sleep_Model, "sleep");
		putName(R.string.vibration_sensitivity, "vibxyz");


		// putCode takes the code first and the key second, the reverse of putName. Codes are
		// stored exactly as written.
		putCode("S7101", "adm");
		putCode("S7101", "adm%@,");
		putCode("S7102", "sos,");
		putCode("S7102||", "sos,,");
		putCode("S7103", "pwd");
		putCode("SCF0", "111");
		putCode("SCF1", "000");
		putCode("S200", "666");
		putCode("S201", "555");
		putCode("S7106111", "auto1");
		putCode("S7106000", "auto0");
		putCode("S7107111", "pwr1");
		putCode("S7107000", "pwr0");
		putCode("S7108", "tim");
		putCode("S7109", "vib");
		putCode("S7109SOS", "sos%@");
		putCode("S7110", "move");
		putCode("S7110|0", "move0");
		putCode("S7111", "spd");
		putCode("S7111|0", "spd0");
		putCode("S7112", "gprs");
		putCode("S21", "stockade");
		putCode("S21|---", "nostockade");
		putCode("R8", "222");
		putCode("R1", "RST");
		putCode("S7113", "format");
		putCode("S7114", "LAG");
		putCode("S7115", "time");
		putCode("S7116", "SLP");
		putCode("S7116", "SLP,");
		putCode("S71171", "201");
		putCode("S71170", "301");
		putCode("S7118", "PARAM1");
		putCode("S7119", "PARAM2");
		putCode("S7120", "acclt");
		putCode("S7121", "accrt");
		putCode("S7122", "run");
		putCode("S7123", "stop");
		putCode("S7124", "accon");
		putCode("S7125", "accoff");
		putCode("330S711", "gpswh");
		putCode("330S712", "gpson");
		putCode("330S713", "gpsoff");
		putCode("330S714", "uploadi");
		putCode("330S715", "timingup");
		putCode("S71", "sleep");
		putCode("S71ZDLMD", "vibxyz");


		// The "type" extra defaults to 0 and picks the command set: 0 gives the Common title and
		// list, and any other value gives the General ones.
		int type = getIntent().getIntExtra("type", 0);
		if (type == 0) {
			((TextView) findViewById(R.id.textView_Title)).setText(getResources().getString(R.string.Common));
		} else {
			((TextView) findViewById(R.id.textView_Title)).setText(getResources().getString(
					R.string.General));
		}
		// Keys are added in display order, so the branch chosen by devicetype and sendtype decides
		// both which commands appear and in what order. A devicetype outside 1 to 4 adds nothing
		// and leaves the list empty.
		if (type == 0) {
			if (device.devicetype == 1) {
				if (device.sendtype == 1) {//通过service 发送命令
					for (String key : new String[] { "adm", "adm%@,", "sos,","sos,,",
						"move", "move0",  "spd", "spd0", "run"}) {
						commandKeys.add(key);
					}
				} else {
					for (String key : new String[] { "adm", "adm%@,", "sos,", "sos,,",
							"SOS", "move", "move0", "spd", "spd0", "123",
							"where", "SLP", "SLP,", "run" }) {
						commandKeys.add(key);
					}
				}

				// When present, model must be a decimal integer string. The extra keys are
				// appended after the fixed list, so "sleep" and "vibxyz" come last. For example,
				// model "63" adds both, "65" adds only "vibxyz", and "200" adds neither.
				if (device.model != null) {
					int model = Integer.parseInt(device.model);
					if (model == 114 || model == 63 || model == 124 ||
							model == 125 || model == 113 || model == 111 ||
							model == 110 || model == 103 || model == 102 ||
							model == 122) {
						commandKeys.add("sleep");
					}
					if (model == 114 || model == 63 || model == 124 ||
							model == 125 || model == 113 || model == 111 ||
							model == 110 || model == 103 || model == 102 ||
							model == 122 || model ==65 || model ==62 ||
							model ==71) {
						commandKeys.add("vibxyz");//震动灵敏度
					}
				}
				// Renames "run" only for device type 1 in the Common set. showParamDialog compares
				// the name against this string to leave the "run" input without its hint.
				putName(R.string.upload_frequency, "run");
			} else if (device.devicetype == 2) {
				if (device.sendtype == 1) {
					for (String key : new String[] { "adm", "adm%@,","SOS",
							"sos,", "sos,,", "111", "000", "666", "555", "vib",
							   "move", "move0", "run", "stop" }) {
						commandKeys.add(key);
					}
				} else {
					for (String key : new String[] { "adm", "adm%@,", "SOS",
							"sos,", "sos,,", "123", "where", "111", "000",
							"666", "555", "vib", "move", "move0", "run", "stop" ,"SLP","SLP,"}) {
						commandKeys.add(key);
					}
				}
			}else if(device.devicetype == 3) {
				// Both send modes add the same 24 keys. With sendtype 1, the removal pass below
				// then drops "SOS", "123" and "where".
				if (device.sendtype == 1) {
					for (String key : new String[] { "adm", "adm%@,", "sos,", "sos,,", "SOS", "111", "000", "666", "555", "vib",
							"move", "move0",   "spd", "spd0","123","where", "stockade", "nostockade",
							"run","stop","accon","accoff","DC","DO"}) {

						commandKeys.add(key);
					}
				} else {
					for (String key : new String[] {  "adm", "adm%@,", "sos,", "sos,,", "SOS", "111", "000", "666", "555", "vib",
							"move", "move0","spd", "spd0","123","where", "stockade", "nostockade",
							"run","stop","accon","accoff","DC","DO"}) {
						commandKeys.add(key);
					}
				}
			}else if(device.devicetype == 4) {
				// Both send modes add the same eight keys, and the General set adds these eight as
				// well.
				if (device.sendtype == 1) {
					for (String key : new String[] { "adm", "adm%@,","gpswh","gpson","gpsoff","uploadi","timingup","format"}) {
						commandKeys.add(key);
					}
				}else{
					for(String key : new String[] {  "adm", "adm%@,","gpswh","gpson","gpsoff","uploadi","timingup","format"}) {
						commandKeys.add(key);
					}
				}
			}
		} else {
			if (device.devicetype == 1) {
				if (device.sendtype == 1) {
					for (String key : new String[] { "pwd",  "sos%@",  "222",
						"RST", "format",  "LAG",
						"time",  "201", "301" }) {
						commandKeys.add(key);
					}
				} else {
					for (String key : new String[] { "pwd", "apn", "sos%@",
							"gprs", "t", "notn", "222", "RST", "format",
					"LAG", "time", "201", "301", "PARAM1", "PARAM2" }) {
						commandKeys.add(key);
					}
				}
			} else if (device.devicetype == 2) {
				if (device.sendtype == 1) {
					for (String key : new String[] { "sos%@",  "auto1", "auto0", "pwr1", "pwr0", "spd",
					"spd0", "tim", "222", "LAG", "time", "RST", "format" }) {
						commandKeys.add(key);
					}
				} else {
					for (String key : new String[] { "apn", "sos%@", "auto1",
							"auto0", "pwr1", "pwr0", "spd", "spd0", "tim",
							"222", "LAG", "time", "RST", "format", "PARAM1", "PARAM2" }) {
						commandKeys.add(key);
					}
				}
			}else if(device.devicetype == 3)  {
				// Device type 3 in the General set uses one list for both send modes. With
				// sendtype 1, the removal pass below drops "gprs", "almcall" and "STATUS" from it.
				for (String key : new String[] {"pwd","auto1", "auto0", "pwr1", "pwr0", "tim","sos%@", "gprs", "222", "RST", "format", "LAG",
						"time", "almcall", "201", "301","STATUS","PARAM1","PARAM2","acclt","accrt"}) {
					commandKeys.add(key);
				}
						 

			}else if(device.devicetype == 4) {
				if (device.sendtype == 1) {
					for (String key : new String[] { "adm", "adm%@,","gpswh","gpson","gpsoff","uploadi","timingup","format"}) {
						commandKeys.add(key);
					}
				}else{
					for(String key : new String[] {  "adm", "adm%@,","gpswh","gpson","gpsoff","uploadi","timingup","format"}) {
						commandKeys.add(key);
					}
				}
			}
		}

		// Server-mode commands not offered for device types 2 and 3 are removed after the lists
		// are built. List.remove(Object) drops only the first match and ignores keys that are
		// absent. For example, device type 2 in the Common set with sendtype 1 loses only "SOS".
		if (device.devicetype != 1 && device.devicetype != 4) {
			if (device.sendtype == 1) {
				for (String key : new String[] { "SOS",  "123",
						"where", "t", "notn", "DOMAIN", "almcall", "STATUS", "gprs" }) {
					commandKeys.remove(key);
				}
			}
		}

		findViewById(R.id.button_back).setOnClickListener(new FinishClickListener(this));

		commandListView = (ListView) findViewById(R.id.listView);
		adapter = new CommandAdapter(this);
		commandListView.setAdapter(adapter);

		commandListView.setCacheColorHint(Color.TRANSPARENT);

		commandListView.setTextFilterEnabled(true);

		// A tapped row's position is a direct index into commandKeys, because the adapter serves
		// rows straight from that list.
		commandListView.setOnItemClickListener(new ItemSelectListener(SMSDeviceCommand.this));

		// Registered only after every early return, so an instance that finishes at once never
		// registers; this is why onDestroy tests sendReceiver first.
		sendReceiver = new SMSReceiver();
		IntentFilter sendFilter = new IntentFilter(sendAction);
		registerReceiver(sendReceiver, sendFilter);

		// A second SMSReceiver instance, for delivery reports. Both instances run the same
		// onReceive and branch on the action.
		deliveryReceiver = new SMSReceiver();
		IntentFilter deliveryFilter = new IntentFilter(deliveryAction);
		registerReceiver(deliveryReceiver, deliveryFilter);

	}

	/**
	 * Opens the input dialog for the key at position and passes the fields and position to that
	 * key's confirm listener, which sees the typed values only when the positive button is
	 * pressed. Branches are tested in order, and several also test sendtype. A key whose condition
	 * fails drops through to the plain confirmation at the end, for example "222" with sendtype 0,
	 * "t" with sendtype 1, or "adm%@," with sendtype 1.
	 */
	final void showParamDialog(final int position) {
		String key = commandKeys.get(position);
		// For "adm", server mode asks only for a phone number, while any other send mode also asks
		// for the device password, placed above the number.
		if (key.equals("adm")) {
			if (device.sendtype == 1) {
				EditText mphone;
				mphone = new EditText(SMSDeviceCommand.this);
				mphone.setHint(R.string.Phone_Number);
				mphone.setFocusable(true);
				AlertDialog.Builder dialog = new AlertDialog.Builder(SMSDeviceCommand.this);
				dialog.setTitle(commandNames.get(commandKeys.get(position)))
						.setView(mphone)
						.setNegativeButton(getString(R.string.cancel), null)
						.setPositiveButton(getString(R.string.confirm),
								new DirectSendListener(SMSDeviceCommand.this,mphone,
										position));
				dialog.create();
				dialog.show();
			} else {
				LinearLayout ll = new LinearLayout(this); 
				ll.setOrientation(LinearLayout.VERTICAL);
				EditText mpassword, mphone;
				mpassword = new EditText(this);
				mphone = new EditText(this);
				mpassword.setHint(R.string.Device_Password);
				mpassword.setFocusable(true);
				mphone.setHint(R.string.Phone_Number);
				mphone.setFocusable(true);
				ll.addView(mpassword);
				ll.addView(mphone);
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle(commandNames.get(commandKeys.get(position)))
						.setView(ll)
						.setNegativeButton(getString(R.string.cancel),
								new AbortListener(SMSDeviceCommand.this))
						.setPositiveButton(getString(R.string.confirm),

						new CommandInputListener(SMSDeviceCommand.this,
								mpassword, mphone, position));
				dialog.create();
				dialog.show();
			}
		} else if(key.equals("pw,")){//注册
			LinearLayout ll = new LinearLayout(this); 
			ll.setOrientation(LinearLayout.VERTICAL);
			EditText mpassword, mphone;
			mpassword = new EditText(this);
			mphone = new EditText(this);
			mpassword.setHint(R.string.Device_Password);
			mpassword.setFocusable(true);
			// The second field here is hinted as the device's own phone number, unlike the "adm"
			// dialog, which asks for a phone number.
			mphone.setHint(R.string.devicephone);
			mphone.setFocusable(true);
			ll.addView(mpassword);
			ll.addView(mphone);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position))).setView(ll)
			.setNegativeButton(getString(R.string.cancel),
					new CommandDismissListener(SMSDeviceCommand.this))
			.setPositiveButton(getString(R.string.confirm),
					new SMSDeviceCommandTwoFieldSendListener(SMSDeviceCommand.this, mpassword, mphone, position));//发送密码和待注册的手机号
			dialog.create();
			dialog.show();
		} else if (key.equals("222")&&device.sendtype == 1) {
			// 发送号码
			EditText mphone;  
			mphone = new EditText(SMSDeviceCommand.this);
			mphone.setHint(R.string.Phone_Number);
			mphone.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(SMSDeviceCommand.this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(mphone)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandFieldSendListener(SMSDeviceCommand.this,mphone,
									position));
			dialog.create();
			dialog.show();
		} else if (key.equals("sos,")) {
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			EditText mphone1, mphone2;
			mphone1 = new EditText(this);
			mphone2 = new EditText(this);
			mphone1.setHint(R.string.Phone_Number);
			mphone1.setFocusable(true);
			mphone2.setHint(R.string.Phone_Number);
			mphone2.setFocusable(true);
			ll.addView(mphone1);
			ll.addView(mphone2);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(ll)
					.setNegativeButton(getString(R.string.cancel),
							new SMSDeviceCommandSosDismissListener(SMSDeviceCommand.this))
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandTwoFieldFormatListener(SMSDeviceCommand.this,mphone1,
									mphone2, position));
			dialog.create();
			dialog.show();
		} else if (key.equals("pwd")) {
			// 修改密码
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			// The current device password comes first and the new password second, and the
			// listener receives them in that order.
			EditText oldPassword, mpassword;
			oldPassword = new EditText(this);
			mpassword = new EditText(this);
			oldPassword.setHint(R.string.Device_Password);
			oldPassword.setFocusable(true);
			mpassword.setHint(R.string.New_Password);
			mpassword.setFocusable(true);
			ll.addView(oldPassword);
			ll.addView(mpassword);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(ll)
					.setNegativeButton(getString(R.string.cancel),
							new SMSDeviceCommandRevisePasswordDismissListener(SMSDeviceCommand.this))
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandTwoFieldCheckListener(SMSDeviceCommand.this,oldPassword,
									mpassword, position));
			dialog.create();
			dialog.show();

		} else if (key.equals("t")&&device.sendtype == 0) {
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			EditText timeSpan, times;
			timeSpan = new EditText(this);
			times = new EditText(this);
			timeSpan.setHint(R.string.Positioning_interval_seconds);
			timeSpan.setFocusable(true);
			times.setHint(R.string.Positioning_times_times);
			times.setFocusable(true);
			ll.addView(timeSpan);
			ll.addView(times);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(ll)
					.setNegativeButton(getString(R.string.cancel),
							new SMSDeviceCommandPositioningDismissListener(SMSDeviceCommand.this))
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandTwoFieldPaddedListener(SMSDeviceCommand.this,timeSpan,
									times, position));
			dialog.create();
			dialog.show();

		} else if (key.equals("DOMAIN")&&device.sendtype == 0) {
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			EditText domain, port;
			domain = new EditText(this);
			port = new EditText(this);
			domain.setHint(R.string.IP_or_Domain);
			domain.setFocusable(true);
			port.setHint(R.string.Port);
			port.setFocusable(true);
			ll.addView(domain);
			ll.addView(port);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(ll)
					.setNegativeButton(getString(R.string.cancel),
							new SMSDeviceCommandServerDismissListener(SMSDeviceCommand.this))
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandTwoFieldColonListener(SMSDeviceCommand.this,domain,
									port, position));
			dialog.create();
			dialog.show();
		} else if (key.equals("adm%@,")&&device.sendtype != 1) {
			EditText mpassword = new EditText(this);
			mpassword.setHint(R.string.Device_Password);
			mpassword.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(mpassword)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandAdminListener(SMSDeviceCommand.this,mpassword,
									position));
			dialog.create();
			dialog.show();
		} else if (key.equals("555") || key.equals("666") || key.equals("format")) {
			EditText mpassword = new EditText(this);
			mpassword.setHint(R.string.Login_Password);
			mpassword.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(mpassword)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandPasswordListener(SMSDeviceCommand.this,mpassword,
									position));
			dialog.create();
			dialog.show();
		} else if (key.equals("tim")) {
			EditText mtime = new EditText(this);
			mtime.setHint(R.string.Time_1_30_minute);
			mtime.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(mtime)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandShakeTimespanListener(SMSDeviceCommand.this,mtime, position));
			dialog.create();
			dialog.show();
		} else if (key.equals("move")) {
			EditText moveDistance = new EditText(this);
			moveDistance.setHint(R.string.Move_Distancem);
			moveDistance.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(moveDistance)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandMoveAlarmListener(SMSDeviceCommand.this,moveDistance,
									position));
			dialog.create();
			dialog.show();
		} else if (key.equals("sos%@")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(commandNames.get(commandKeys.get(position)))
					.setItems(sosModes,
							new SMSDeviceCommandSosListener(SMSDeviceCommand.this, position))
					.setNegativeButton(getString(R.string.cancel), null);
			builder.create();
			builder.show();
		} else if (key.equals("spd")) {
			EditText maxSpeed = new EditText(this);
			maxSpeed.setHint(R.string.Speedkmh);
			maxSpeed.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(maxSpeed)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandFieldPaddedListener(SMSDeviceCommand.this,maxSpeed,position));
			dialog.create();
			dialog.show();
		} else if (key.equals("gprs")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(commandNames.get(commandKeys.get(position)))
					.setItems(modes,
							new SMSDeviceCommandGprsListener(SMSDeviceCommand.this, position))
					.setNegativeButton(getString(R.string.cancel), null);
			builder.create();
			builder.show();
		} else if (key.equals("LAG")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(commandNames.get(commandKeys.get(position)))
					.setItems(languages,
							new SMSDeviceCommandLagListener(SMSDeviceCommand.this, position))
					.setNegativeButton(getString(R.string.cancel), null);
			builder.create();
			builder.show();
		} else if (key.equals("time")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(commandNames.get(commandKeys.get(position)))
					.setItems(timezones,
							new SMSDeviceCommandTimeListener(SMSDeviceCommand.this, position))
					.setNegativeButton(getString(R.string.cancel), null);
			builder.create();
			builder.show();
		} else if (key.equals("almcall")) {
			EditText times = new EditText(this);
			times.setHint(R.string.Call_Times);
			times.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(times)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandShakeTimesListener(SMSDeviceCommand.this,times,
									position));
			dialog.create();
			dialog.show();
		}else if (key.equals("acclt")) {
			EditText bootTime = new EditText(this);
			bootTime.setHint(R.string.Time0_3600seconds);
			bootTime.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(bootTime)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandAutoArmListener(SMSDeviceCommand.this,bootTime,
									position));
			dialog.create();
			dialog.show();
		}else if (key.equals("accrt")) {
			EditText bootTime = new EditText(this);
			bootTime.setHint(R.string.Time0_3600seconds);
			bootTime.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(bootTime)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.confirm),
							new SMSDeviceCommandAutoDisarmListener(SMSDeviceCommand.this,bootTime,
									position));
			dialog.create();
			dialog.show();
		}else if (key.equals("run")) {
			EditText bootTime = new EditText(this);
			if( !commandNames.get(commandKeys.get(position)).equals(getString(R.string.upload_frequency))){
				bootTime.setHint(R.string.Time0_3600seconds);
			}
			bootTime.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
			.setView(bootTime)
			.setNegativeButton(getString(R.string.cancel), null)
			.setPositiveButton(getString(R.string.confirm), new CommaSendTextListener(this, bootTime,position));
			dialog.create();
			dialog.show();
		}else if (key.equals("stop")) {
			EditText bootTime = new EditText(this);
			bootTime.setHint(R.string.Time0_3600seconds);
			bootTime.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
			.setView(bootTime)
			.setNegativeButton(getString(R.string.cancel), null)
			.setPositiveButton(getString(R.string.confirm), new CommaValueListener(this, bootTime,position));
			dialog.create();
			dialog.show();
		} else if (key.equals("SLP,")) {
			EditText mpassword = new EditText(this);
			mpassword.setHint(R.string.Device_Password);
			mpassword.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(mpassword)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.confirm),
							new SleepOffListener(this,mpassword, position));
			dialog.create();
			dialog.show();
		} else if (key.equals("DC") || key.equals("DO")) {
			EditText mpassword = new EditText(this);
			mpassword.setHint(R.string.Device_Password);
			mpassword.setFocusable(true);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(mpassword)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.confirm),
							new ConcatTextListener(SMSDeviceCommand.this,mpassword,
									position));
			dialog.create();
			dialog.show();
		} else if (key.equals("apn")) {
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			EditText apn, username, password;
			apn = new EditText(this);
			username = new EditText(this);
			password = new EditText(this);
			apn.setHint(R.string.Apn);
			apn.setFocusable(true);
			username.setHint(R.string.Username);
			username.setFocusable(true);
			password.setHint(R.string.password);
			password.setFocusable(true);
			ll.addView(apn);
			ll.addView(username);
			ll.addView(password);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(ll)
					.setNegativeButton(getString(R.string.cancel),
							new DismissListener(SMSDeviceCommand.this))
					.setPositiveButton(getString(R.string.confirm),
							new TripleFieldListener(SMSDeviceCommand.this,apn, username, password,
									position));
			dialog.create();
			dialog.show();
		} else if (key.equals("SLP")) {
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			EditText mPassword, timeSpan;
			Spinner modeSpinner;
			mPassword = new EditText(this);
			timeSpan = new EditText(this);
			modeSpinner = new Spinner(this);
			mPassword.setHint(R.string.password);
			mPassword.setFocusable(true);
			timeSpan.setHint(R.string.Sleep_interval_minutes_hour);
			timeSpan.setFocusable(true);
			ArrayAdapter<String> modeAdapter = null;
			if (device.devicetype == 2){
				String[] mItems2 = { getResources().getString(R.string.Sleep_Mode_Select),getResources().getString(R.string.Sleep_Model_Vibration)};
				modeAdapter = new ArrayAdapter<String>(
						SMSDeviceCommand.this,
						android.R.layout.simple_spinner_item, mItems2);
			}else{
				String[] mItems = { getResources().getString(R.string.Sleep_Mode_Select),
			 getResources().getString(R.string.Sleep_Model_Time),
			 getResources().getString(R.string.Sleep_Model_Vibration)};
				modeAdapter = new ArrayAdapter<String>(
						SMSDeviceCommand.this,
						android.R.layout.simple_spinner_item, mItems);
			}
			
			modeSpinner.setAdapter(modeAdapter);
			ll.addView(mPassword);		
			ll.addView(modeSpinner);
			ll.addView(timeSpan);
			
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(ll)
					.setNegativeButton(getString(R.string.cancel),
							new CloseListener(SMSDeviceCommand.this))
					.setPositiveButton(getString(R.string.confirm),
							new ShockTimeListener(SMSDeviceCommand.this,mPassword,
									timeSpan, modeSpinner, position));
			dialog.create();
			dialog.show();
		} else if (key.equals("sleep")){
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			Spinner modeSpinner;
		    modeSpinner = new Spinner(this);
			String[] mItems = { getResources().getString(R.string.Sleep_Mode_Select),
			 getResources().getString(R.string.Sleep_Model_Time),
			 getResources().getString(R.string.Sleep_Model_Vibration)};
			modeSpinner.setAdapter(new ArrayAdapter<String>(SMSDeviceCommand.this,
					android.R.layout.simple_spinner_item, mItems));
			layout.addView(modeSpinner);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
			.setView(layout)
			.setNegativeButton(getString(R.string.cancel),
					new ExitListener(SMSDeviceCommand.this))
			.setPositiveButton(getString(R.string.confirm),
					new SpinnerCommandListener(SMSDeviceCommand.this, modeSpinner,
					position));
			dialog.create();
			dialog.show();
		} else if (key.equals("vibxyz")){
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setBackgroundColor(Color.WHITE);
			LinearLayout ll1 = new LinearLayout(this);
			ll1.setOrientation(LinearLayout.HORIZONTAL);
			ll.addView(ll1);
			LinearLayout ll2 = new LinearLayout(this);
			ll2.setOrientation(LinearLayout.HORIZONTAL);
			ll.addView(ll2);
			LinearLayout ll3 = new LinearLayout(this);
			ll3.setOrientation(LinearLayout.HORIZONTAL);
			ll.addView(ll3);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			params.setMargins(20, 0, 0, 0);
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			params1.setMargins(20, 0, 0, 0);
			EditText vib_x,vib_y,vib_z;
			vib_x = new EditText(this);
			vib_y = new EditText(this);
			vib_z = new EditText(this);
			TextView textx = new TextView(this);
			textx.setText("X:");
			ll1.addView(textx,params);
			TextView texty = new TextView(this);
			texty.setText("Y:");
			ll2.addView(texty,params);
			TextView textz = new TextView(this);
			textz.setText("Z:");
			ll3.addView(textz,params);
			vib_x.setHint(R.string.Vibration_Sensitivity_1_9_9_the_most_sensitive);
			vib_x.setFocusable(true);
			vib_x.setInputType(InputType.TYPE_CLASS_NUMBER);
			ll1.addView(vib_x,params1);
			vib_y.setHint(R.string.Vibration_Sensitivity_1_9_9_the_most_sensitive);
			vib_y.setFocusable(true);
			vib_y.setInputType(InputType.TYPE_CLASS_NUMBER);
			ll2.addView(vib_y,params1);
			vib_z.setHint(R.string.Vibration_Sensitivity_1_9_9_the_most_sensitive);
			vib_z.setFocusable(true);
			vib_z.setInputType(InputType.TYPE_CLASS_NUMBER);
			ll3.addView(vib_z,params1);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
			.setView(ll)
			.setNegativeButton(getString(R.string.cancel),
					new HideListener(SMSDeviceCommand.this))
			.setPositiveButton(getString(R.string.confirm),
					new VibXyzListener(SMSDeviceCommand.this,vib_x,vib_y,vib_z,position));
			dialog.create();
			dialog.show();
		} else if (key.equals("stockade")) {
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			EditText lat, lon;
			EditText lat2, lon2;
			lat = new EditText(this);
			lon = new EditText(this);
			lat2 = new EditText(this);
			lon2 = new EditText(this);
			lat.setHint(R.string.Lat_1);
			lat.setFocusable(true);
			lon.setHint(R.string.Lng_1);
			lon.setFocusable(true);
			lat2.setHint(R.string.Lat_2);
			lat2.setFocusable(true);
			lon2.setHint(R.string.Lng_2);
			lon2.setFocusable(true);
			ll.addView(lat);
			ll.addView(lon);
			ll.addView(lat2);
			ll.addView(lon2);
			AlertDialog.Builder dialog = new AlertDialog.Builder(SMSDeviceCommand.this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(ll)
					.setNegativeButton(getString(R.string.cancel),
							new SkipListener(SMSDeviceCommand.this))
					.setPositiveButton(getString(R.string.confirm),
							new StockadeListener(SMSDeviceCommand.this,lat, lon, lat2, lon2, position));
			dialog.create();
			dialog.show();
		} else if (key.equals("vib")) {
			LinearLayout ll = new LinearLayout(SMSDeviceCommand.this);
			ll.setOrientation(LinearLayout.VERTICAL);
			EditText shakeSentive;
			Spinner modeSpinner;
			shakeSentive = new EditText(SMSDeviceCommand.this);
			modeSpinner = new Spinner(SMSDeviceCommand.this);
			shakeSentive
					.setHint(R.string.Vibration_Sensitivity_1_9_9_the_most_sensitive);
			shakeSentive.setFocusable(true);

			String[] mItems = { getResources().getString(R.string.Close),
					getResources().getString(R.string.SMS),
					getResources().getString(R.string.Call),
					getResources().getString(R.string.First_SMS_and_then_call) };
			ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(
					SMSDeviceCommand.this,
					android.R.layout.simple_spinner_item, mItems);
			modeSpinner.setAdapter(modeAdapter);
			ll.addView(modeSpinner);
			ll.addView(shakeSentive);
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					SMSDeviceCommand.this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(ll)
					.setNegativeButton(getString(R.string.cancel),
							new BackListener(SMSDeviceCommand.this))
					.setPositiveButton(
							getString(R.string.confirm),
							new VibSpinnerListener(SMSDeviceCommand.this,shakeSentive, position,
									modeSpinner));
			dialog.create();
			dialog.show();
		}else if(key.equals("gpswh")){
			LinearLayout ll = new LinearLayout(SMSDeviceCommand.this);
			ll.setOrientation(LinearLayout.VERTICAL);
			EditText workTime;
			workTime = new EditText(SMSDeviceCommand.this);

			workTime.setHint(R.string.time_5_360_minute);
			workTime.setFocusable(true);
			// Phone input type gives a numeric keypad for the 5 to 360 minutes value.
			workTime.setInputType(InputType.TYPE_CLASS_PHONE);
			ll.addView(workTime);
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					SMSDeviceCommand.this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
				.setView(ll)
				.setNegativeButton(getString(R.string.cancel),new QuitListener(SMSDeviceCommand.this))
				.setPositiveButton(getString(R.string.confirm),
						new GpsWorkHoursListener(SMSDeviceCommand.this,workTime, position));
			dialog.create();
			dialog.show();

		}else if (key.equals("gpson")){
			LinearLayout ll = new LinearLayout(SMSDeviceCommand.this);
			ll.setOrientation(LinearLayout.VERTICAL);
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					SMSDeviceCommand.this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(ll)
					.setNegativeButton(getString(R.string.cancel),
							new CancelListener(SMSDeviceCommand.this))
					.setPositiveButton(
							getString(R.string.confirm),
							new GpsOnListener(SMSDeviceCommand.this, position));
			dialog.create();
			dialog.show();
		}else if (key.equals("gpsoff")) {
			LinearLayout ll = new LinearLayout(SMSDeviceCommand.this);
			ll.setOrientation(LinearLayout.VERTICAL);
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					SMSDeviceCommand.this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setView(ll)
					.setNegativeButton(getString(R.string.cancel),
							new ReturnListener(SMSDeviceCommand.this))
					.setPositiveButton(
							getString(R.string.confirm),
							new GpsOffListener(SMSDeviceCommand.this, position));
			dialog.create();
			dialog.show();
		} else if(key.equals("uploadi")){
			LinearLayout ll = new LinearLayout(SMSDeviceCommand.this);
			ll.setOrientation(LinearLayout.VERTICAL);
			EditText updaloadInterval = new EditText(SMSDeviceCommand.this);
			updaloadInterval.setHint(R.string.time_2_48_hour);
			updaloadInterval.setFocusable(true);
			ll.addView(updaloadInterval);
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					SMSDeviceCommand.this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
			.setView(ll)
			.setNegativeButton(getString(R.string.cancel),
					new ReleaseListener(SMSDeviceCommand.this))
			.setPositiveButton(getString(R.string.confirm),
					new IntervalListener(SMSDeviceCommand.this,updaloadInterval, position));
			dialog.create();
			dialog.show();
		} else if(key.equals("timingup")){
			LinearLayout ll = new LinearLayout(SMSDeviceCommand.this);
			ll.setOrientation(LinearLayout.VERTICAL);
			LinearLayout ll1 = new LinearLayout(this);
			ll1.setOrientation(LinearLayout.HORIZONTAL);
		    TextView showInterval = new TextView(this);
		    showInterval.setText(getResources().getString(R.string.upload_interval) + ":");
		    showInterval.setTextColor(Color.WHITE);
			EditText intervalTime = new EditText(this);
			intervalTime.setHint(R.string.time_2_24_hour);
			intervalTime.setFocusable(true);
			intervalTime.setInputType(InputType.TYPE_CLASS_PHONE);
			ll1.addView(showInterval);
			ll1.addView(intervalTime);
			LinearLayout ll2 = new LinearLayout(this);
			ll2.setOrientation(LinearLayout.HORIZONTAL);
			TextView startTime = new TextView(this);
			startTime.setText(getResources().getString(R.string.begin) + ":");
			startTime.setTextColor(Color.WHITE);
			final TimePicker tp = new TimePicker(this);
			tp.setIs24HourView(true);
			// calendar is reset to the current moment plus one day each time this dialog opens,
			// before the picker's change listener is attached. The picker itself starts at the
			// current time, not at the calendar's value.
			calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_YEAR, 1);
	        tp.setOnTimeChangedListener(new TimeChangedListener(SMSDeviceCommand.this));
		    ll2.addView(startTime);
		    ll2.addView(tp);
			ll2.setGravity(Gravity.CENTER_VERTICAL);
			ll.addView(ll1);
			ll.addView(ll2);
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					SMSDeviceCommand.this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
			.setView(ll)
			.setNegativeButton(getString(R.string.cancel),
					new ExpireListener(SMSDeviceCommand.this))
			.setPositiveButton(getString(R.string.confirm),
					new TimeRangeListener(SMSDeviceCommand.this,intervalTime, position));
			dialog.create();
			dialog.show();
		}
		else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(SMSDeviceCommand.this);
			dialog.setTitle(commandNames.get(commandKeys.get(position)))
					.setMessage(R.string.Are_you_sure_to_send_the_command)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.confirm),
							new SplitCommandListener(
									SMSDeviceCommand.this, position));
			dialog.create();
			dialog.show();
		}
	}

	/**
	 * Row i always shows the display name of commandKeys.get(i), so the list and the tap position
	 * stay in step with the key list.
	 */
	private class CommandAdapter extends BaseAdapter {
		private Context context;

		public CommandAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return commandKeys.size();
		}

		/**
		 * Returns the position itself rather than a command object; callers that need the key look
		 * it up in commandKeys.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout layout = null;
			// Reuses convertView when the list offers one and inflates a new row only otherwise.
			// The name is set on every call, so a recycled row never keeps an old label.
			if (convertView == null) {
				layout = (RelativeLayout) LayoutInflater.from(context)
						.inflate(R.layout.smsdevicecommand_list_item, parent,
								false);
			} else {
				layout = (RelativeLayout) convertView;
			}
			TextView nameView = (TextView) layout
					.findViewById(R.id.list_item_textView_Name);
			nameView.setText(commandNames.get(commandKeys.get(position)));
			return layout;
		}

	}

	// Left-pads the string with '0' bytes up to the given length
	public static String padLeft(String src, int len) {
		// Works on bytes in the platform default charset, so len counts bytes, not characters.
		// Byte 48 is '0' in ASCII, and src is copied right-aligned over the filled array:
		// padLeft("80", 4) copies "80" at offset 2 and gives "0080". A src of exactly len bytes
		// comes back unchanged; a longer src gives a negative start offset, and arraycopy throws
		// IndexOutOfBoundsException.
		byte[] srcBytes = src.getBytes();
		byte[] desBytes = new byte[len];
		Arrays.fill(desBytes, (byte) 48);
		System.arraycopy(srcBytes, 0, desBytes, len - srcBytes.length, srcBytes.length);
		return new String(desBytes);
	}

	private String[] languages;
	private String[] modes;
	/**
	 * Set each time the timingup dialog opens and shared with that dialog's listeners through this
	 * field.
	 */
	Calendar calendar;
	private String[] sosModes;

	/**
	 * The shared send path. A sendtype of 1 goes through the server, and any other value sends an
	 * SMS straight to device.mobile. Only server mode uses commandType; SMS mode sends parameter
	 * alone as the message text.
	 */
	void sendCommand(String commandType, String parameter) {
		if (device.sendtype == 1) {
			// 通过服务器发送
			CommandRequestTask task = new CommandRequestTask(SMSDeviceCommand.this, 1, getResources().getString(
					R.string.command_sending), "SendCommandByAPP");
			// Key names are sent exactly as written, including the spelling "Paramter", so
			// renaming one changes the request.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("SN", device.imei);// 设备imei
			params.put("DeviceID", device.deviceId);// 设备ID
			params.put("CommandType", commandType);
			params.put("Model", device.model);
			params.put("Paramter", parameter);
			// Registering this activity before request() lets the reply reach onCommandResult.
			task.setResultListener(SMSDeviceCommand.this);
			task.request(params);
		} else {
			// 直接发送短信
			String phoneNum = device.mobile;
			// Saved before sending because the sent broadcast arrives later, and SMSReceiver needs
			// this text for the record.
			this.lastParameter = parameter;
			SmsManager smsManager = SmsManager.getDefault();
			// Both PendingIntents use request code 0 and carry only their action, so SMSReceiver
			// tells them apart by action alone and reads the outcome through getResultCode.
			PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(
					sendAction), 0);
			PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
					new Intent(deliveryAction), 0);
			smsManager.sendTextMessage(phoneNum, null, parameter, sentPI,
					deliveredPI);
			// Shown after the message is handed to SmsManager. Only SMSReceiver closes it, on the
			// first broadcast for either action.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.command_sending));
			progressDialog.setCancelable(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
		}
	}

	private void putName(int name, String key) {
		// Resolves the string resource at call time; a later call for the same key replaces the
		// earlier name.
		commandNames.put(key, getResources().getString(name));
	}

	private void putCode(String code, String key) {
		// A repeated key replaces its earlier code, while a repeated code under different keys is
		// kept for each key.
		commandCodes.put(key, code);
	}

	/**
	 * Handles two kinds of server replies. actionType 1 answers the send request: "-1" to "-5" and
	 * non-numeric replies are reported by toast and end there, and any other value is taken as a
	 * numeric command id that starts polling. actionType 2 answers a poll with JSON carrying
	 * "state" and "isResponse".
	 */
	@Override
	public void onCommandResult(String method, int actionType, String result) {
		if (actionType == 1) {
			// Each fixed error reply shows its own message and stops here, with no polling and no
			// timer.
			if (result.equals("-1")) {
				Toast.makeText(SMSDeviceCommand.this, R.string.device_notexist, 3000).show();
			} else if (result.equals("-2")) {
				Toast.makeText(SMSDeviceCommand.this, R.string.device_offline, 3000).show();
			} else if (result.equals("-3")) {
				Toast.makeText(SMSDeviceCommand.this, R.string.command_send_failed, 3000).show();
			} else if (result.equals("-4")) {
				Toast.makeText(SMSDeviceCommand.this, R.string.command_invalid, 3000).show();
			} else if (result.equals("-5")) {
				Toast.makeText(SMSDeviceCommand.this, R.string.command_saved, 3000).show();
			} else if (!result.matches("-?\\d+")) {
				Toast.makeText(SMSDeviceCommand.this, R.string.getdataerror, 3000).show();
			} else {
				// Starts one polling round. waitHandler gets message 0, and any earlier timer is
				// stopped so that only one 50 s timeout is pending. retryCount starts at 1 for the
				// poll scheduled below.
				waitHandler.sendEmptyMessage(0);
				if(timer != null){
					timer.cancel();
					timer.purge();
				}
				 timer = new Timer();
				timer.schedule(new SendTimeoutTask(SMSDeviceCommand.this), 50000);
				retryCount = 1;
				// This branch is reached when result is none of the listed error strings and
				// parses as an int, e.g. "1532" becomes 1532. The first poll follows in 5 s.
				commandId = Integer.parseInt(result);
				retryHandler.sendEmptyMessageDelayed(0, 5000);
			}
		} else if(actionType ==2){
			 // Poll reply: state 0 with isResponse 0 means no answer yet. Trace: the send reply
			 // sets retryCount to 1 and polls after 5 s. An empty answer raises it to 2 and polls
			 // about 5 s later, and another raises it to 3 and polls again. A third empty answer
			 // finds 3, which is not below 3, and ends with the timeout message.
			 try {
				JSONObject jo = new JSONObject(result);
				int code = jo.getInt("state");
				if(code == 0){
					if(jo.getInt("isResponse") == 0){
						if(retryCount<3){
							retryCount++;
							retryHandler.sendEmptyMessageDelayed(0, 5000);
						}else{
							Toast.makeText(SMSDeviceCommand.this, R.string.commandsendtimeout, 3000)
							.show();
							if(timer != null){
								timer.cancel();
								timer.purge();
							}
							 // Every final outcome cancels the timer and posts finishHandler
							 // message 0, so a round ends the same way on success, timeout, state
							 // 2002 or any other state.
							 finishHandler.sendEmptyMessage(0);
						}
					}else{
						Toast.makeText(SMSDeviceCommand.this, R.string.commandsendsuccess, 3000).show();
						if(timer != null){
							timer.cancel();
							timer.purge();
						}
						 finishHandler.sendEmptyMessage(0);
					}
				}else if(code ==  2002){
					if(timer != null){
						timer.cancel();
						timer.purge();
					}					 finishHandler.sendEmptyMessage(0);
					 Toast.makeText(SMSDeviceCommand.this, R.string.no_result, 3000).show();
				}else{
					if(timer != null){
						timer.cancel();
						timer.purge();
					}					 finishHandler.sendEmptyMessage(0);
					Toast.makeText(SMSDeviceCommand.this, R.string.getdataerror, 3000).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
	}
	

	@Override
	protected void onDestroy() {
		// Pairs with the two registerReceiver calls in onCreate, which an early finish skips.
		super.onDestroy();
		// Both receivers are registered together, so a non-null sendReceiver means both need
		// unregistering.
		if (sendReceiver != null) {
			unregisterReceiver(sendReceiver);
			unregisterReceiver(deliveryReceiver);
		}
		// Removes a pending poll so it cannot run after the activity is gone; the timer is
		// cancelled for the same reason.
		retryHandler.removeMessages(0);
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Handles both the sent and the delivery broadcast. One instance is registered per action, and
	 * each runs this same code.
	 */
	public class SMSReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The result code attached to the PendingIntent broadcast: Activity.RESULT_OK on
			// success, or an SmsManager error code.
			int resultCode = getResultCode();

			// Any broadcast closes the progress dialog. The field is then cleared so that the
			// second broadcast for the same SMS skips this step.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (action.equals(sendAction)) {
				switch (resultCode) {
					case Activity.RESULT_OK :// 成功
						// Only a sent report with RESULT_OK saves a record. It uses currentIndex
						// and lastParameter as they stand when the broadcast arrives, not as they
						// were when the SMS was sent.
						CommandRecord record = new CommandRecord();
						record.imei = device.imei;
						record.sendTime = dateFormat.format(new Date());
						record.sendType = device.sendtype;
						record.command = commandKeys.get(currentIndex);
						record.parameter = lastParameter;
						Toast.makeText(SMSDeviceCommand.this, R.string.Command_send_ok, 3000)
								.show();
						commandStore.addRecord(record);
						break;
					// These four errors share one failure message; any other result code shows
					// nothing.
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE :
					case SmsManager.RESULT_ERROR_RADIO_OFF :
					case SmsManager.RESULT_ERROR_NULL_PDU :
					case SmsManager.RESULT_ERROR_NO_SERVICE :
						Toast.makeText(SMSDeviceCommand.this, R.string.Command_send_failed,
								3000).show();
						break;
				}
			} else if (action.equals(deliveryAction)) {
				// Delivery success is silent and only RADIO_OFF is reported; other delivery codes
				// are ignored.
				switch (resultCode) {
					case Activity.RESULT_OK :// 成功
						break;
					case SmsManager.RESULT_ERROR_RADIO_OFF :// 失败
						Toast.makeText(SMSDeviceCommand.this, R.string.Command_send_failed,
								3000).show();
						break;
				}
			}
		}
	}

}
