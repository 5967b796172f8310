/*
 * Runs the login screen, with two tabs that choose between logging in by user name or by plate;
 * the chosen tab index is sent to the server as the login type. A click applies the stored map
 * type, validates the inputs, and sends the Login command at once when the server text matches the
 * one stored in AppSession. Any other server text starts a background Runnable, and verifyServer,
 * once it finds a valid server, stores it and sends the same command. onCommandResult handles
 * Login replies as request 0 and device-list replies as request 1, copies the data into AppSession
 * and opens Home or Main. Two SMSReceiver instances are registered in onCreate and unregistered in
 * onDestroy to report SMS send and delivery outcomes.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.Application;
import com.fw.gps.util.CommandRequestTask;
import com.fw.gps.util.CommandRequestTask.CommandResultListener;
import com.fw.lhyk.R;
import com.fw.map.MapSwitcher;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the login button and as the result listener for every
 * CommandRequestTask it creates, so both kinds of request come back through onCommandResult.
 */
public class Login extends TabActivity implements View.OnClickListener,
		CommandResultListener {

	/**
	 * Custom broadcast actions that the two SMSReceiver instances are registered for; onReceive
	 * compares the intent action with these values to tell send reports from delivery reports.
	 */
	static String SEND_ACTION = "lab.sodino.sms.send";
	static String DELIVERY_ACTION = "lab.sodino.sms.delivery";

	/**
	 * The username tab is added first and so has index 0, and the plate tab has index 1; LoginType
	 * and the stored login type carry these indexes.
	 */
	static String TAB_USERNAME = "tab_username";
	private static String TAB_PLATE = "tab_plate";

	private TabHost tabHost;
	private CheckBox rememberCheckBox;
	private Button loginButton;
	private Spinner mapTypeSpinner;

	private EditText serverInput;
	EditText userNameInput;
	EditText passwordInput;
	String savedPlatePassword;
	String savedPlate;
	String savedUserPassword;
	String savedUserName;

	private SMSReceiver sendReceiver;
	private SMSReceiver deliveryReceiver;

	/**
	 * Set only when onClick starts a server check; verifyServer shows progress and sends the Login
	 * command only while it is true.
	 */
	private boolean serverCheckPending;
	/**
	 * Shared with SMSReceiver, which dismisses it and sets it back to null on any send or delivery
	 * broadcast; null means no dialog is showing.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.login);

		// When the launcher starts this activity in a task that already holds other activities,
		// finishing returns the user to that task instead of stacking a second login screen.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
					&& action.equals(Intent.ACTION_MAIN)) {
				finish();
				// Returning here skips receiver registration; the catch in onDestroy covers that
				// case.
				return;
			}
		}

		tabHost = getTabHost();
		View tabView = LayoutInflater.from(this).inflate(
				R.layout.tab_item_view, null);
		TextView tv_label = ((TextView) tabView
				.findViewById(R.id.tab_item_view_textview));
		ImageView im_label = (ImageView) tabView
				.findViewById(R.id.tab_item_view_imageview);
		im_label.setImageResource(R.drawable.login_tab_account);
		tv_label.setText(R.string.loginbyUserName);
		tabHost.addTab(tabHost.newTabSpec(TAB_USERNAME).setIndicator(tabView)
				.setContent(R.id.login_layout_user));

		tabView = LayoutInflater.from(this).inflate(R.layout.tab_item_view,
				null);
		tv_label = ((TextView) tabView.findViewById(R.id.tab_item_view_textview));
		im_label = (ImageView) tabView
				.findViewById(R.id.tab_item_view_imageview);
		im_label.setImageResource(R.drawable.login_tab_car);
		tv_label.setText(R.string.loginbyPlate);
		tabHost.addTab(tabHost.newTabSpec(TAB_PLATE).setIndicator(tabView)
				.setContent(R.id.login_layout_plate));

		tabHost.setOnTabChangedListener(new LoginTabChangeListener(this));

		this.mapTypeSpinner = (Spinner) findViewById(R.id.spinner_mapType);
		String[] mapTypes = new String[] {
				getResources().getString(R.string.googleMap),
				getResources().getString(R.string.baiduMap),
				getResources().getString(R.string.aMap) };
		ArrayAdapter adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mapTypes);
		this.mapTypeSpinner.setAdapter(adapter);

		// The map type is stored 1-based and maps to spinner position mapType - 1, so a stored 3
		// selects the third entry. With no stored type, a default locale containing zh stores 2
		// and selects the second entry, and any other locale stores 1 and selects the first.
		if (AppSession.getInstance(this).getMapType() > 0 && mapTypeSpinner.getCount() > 1) {
			mapTypeSpinner.setSelection(AppSession.getInstance(this).getMapType() - 1);
		} else {
			if (Locale.getDefault().toString().indexOf("zh") > -1) {
				AppSession.getInstance(this).setMapType(2);
				mapTypeSpinner.setSelection(1);
			} else {
				AppSession.getInstance(this).setMapType(1);
				mapTypeSpinner.setSelection(0);
			}
		}
		this.mapTypeSpinner
				.setOnItemSelectedListener(new LoginItemSelectedListener(this));

		this.serverInput = (EditText) findViewById(R.id.editText_Server);
		this.userNameInput = (EditText) findViewById(R.id.editText_UserName);
		this.passwordInput = (EditText) findViewById(R.id.editText_Password);
		this.rememberCheckBox = (CheckBox) findViewById(R.id.checkBox_Remember);
		this.rememberCheckBox.setChecked(AppSession.getInstance(this).isRemember());
		this.loginButton = (Button) findViewById(R.id.button_login);
		this.loginButton.setOnClickListener(this);
		if (AppSession.getInstance(this).getServer() != null
				&& AppSession.getInstance(this).getServer().length() > 0) {
			this.serverInput.setText(AppSession.getInstance(this).getServer());
		}
		if (AppSession.getInstance(this).isRemember()) {
			this.tabHost.setCurrentTab(AppSession.getInstance(this).getLoginType());
			this.userNameInput.setText(AppSession.getInstance(this).getUserName());
			this.passwordInput.setText(AppSession.getInstance(this).getPassword());
		}
		findViewById(R.id.button_sms).setOnClickListener(
				new LoginOpenSmsListener(this));
		findViewById(R.id.button_reg).setOnClickListener(new LoginRegisterListener(this));
		
		// For languages other than zh the registration button is hidden and the SMS button is
		// given the login button's width.
		if(this.getResources().getConfiguration().locale.getLanguage()
                .indexOf("zh") == -1){
			this.findViewById(R.id.button_reg).setVisibility(View.GONE);
			this.findViewById(R.id.button_sms).getLayoutParams().width = this.loginButton.getLayoutParams().width;
		}

		// Both receivers stay registered for the life of the activity and are released in
		// onDestroy.
		this.sendReceiver = new SMSReceiver();
		IntentFilter sendFilter = new IntentFilter(SEND_ACTION);
		this.registerReceiver(sendReceiver, sendFilter);

		this.deliveryReceiver = new SMSReceiver();
		IntentFilter deliveryFilter = new IntentFilter(DELIVERY_ACTION);
		this.registerReceiver(deliveryReceiver, deliveryFilter);
	}

	/**
	 * Builds a dialog with a device password field and a device phone field. The confirm listener
	 * is handed both EditText objects, so it reads whatever they hold when it is pressed.
	 */
	final  void  showRegisterDialog() {
        LinearLayout lay = new LinearLayout(Login.this);
        lay.setOrientation(LinearLayout.VERTICAL);
        final EditText pwdEdit = new EditText(Login.this);
        final EditText phoneEdit = new EditText(Login.this);
        pwdEdit.setHint(R.string.Device_Password);
        pwdEdit.setFocusable(true);
        phoneEdit.setHint(R.string.devicephone);
        phoneEdit.setFocusable(true);
        lay.addView(pwdEdit);
        lay.addView(phoneEdit);
        AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
        builder.setTitle(R.string.reg)
                .setView(lay)
                .setNegativeButton(getString(R.string.cancel),new LoginCancelListener(this))
                .setPositiveButton(getString(R.string.confirm),
                new LoginSmsSendListener(this,pwdEdit,phoneEdit));
        builder.create();
        builder.show();
	}

	@Override
	public void onClick(View v) {
		// The stored map type is applied through MapSwitcher before any validation. Type 1 takes
		// the other switchMap argument when the default locale contains both zh and cn, or when
		// Google Play services are unavailable, and types outside 1..3 switch nothing.
		switch (AppSession.getInstance(this).getMapType()) {
		case 1:
			if ((Locale
					.getDefault()
					.toString()
					.toLowerCase()
					.contains("zh")
					&& Locale.getDefault().toString().toLowerCase()
							.contains("cn"))
					|| !isGooglePlayAvailable()) {
				MapSwitcher.switchMap(this, 4, 1);
			} else {
				MapSwitcher.switchMap(this, 2, 1);
			}
			break;
		case 2:
			MapSwitcher.switchMap(this, 1, 1);
			break;
		case 3:
			MapSwitcher.switchMap(this, 3, 1);
			break;
		default:
			break;
		}
		// The remember choice is saved on every click, even when validation then fails.
		AppSession.getInstance(this).setRemember(this.rememberCheckBox.isChecked());
		String server = this.serverInput.getText().toString().trim();
		server = server.replace("http://", "");
		String userName = this.userNameInput.getText().toString().trim();
		String password = this.passwordInput.getText().toString().trim();
		// Checks run in order: server, then user name or plate, then password. The first empty
		// field shows a toast and nothing is sent, and because of trim a field holding only spaces
		// counts as empty.
		if (server == null || server.length() == 0) {
			Toast.makeText(this, R.string.server_cannot_be_null, 3 * 1000)
					.show();
		} else if (userName == null || userName.length() == 0) {
			if (tabHost.getCurrentTabTag() == TAB_USERNAME) {
				Toast.makeText(this, R.string.username_cannot_be_null,
						3 * 1000).show();
			} else {
				Toast.makeText(this, R.string.plate_cannot_be_null, 3 * 1000)
						.show();
			}
		} else if (password == null || password.length() == 0) {
			Toast.makeText(this, R.string.password_cannot_be_null, 3 * 1000)
					.show();
		} else {
			// A server equal to the one saved by an earlier successful verifyServer skips the
			// check. Any other value, including the very first login, goes through the background
			// check.
			if (server.equals(AppSession.getInstance(this).getServer())) {
				this.serverCheckPending = false;
				Calendar c = Calendar.getInstance();
				// Offset in minutes, formatted as hours:minutes. For UTC+5:30, 19800000 ms becomes
				// 330, giving "5:30". For -210 the result is hour -3 and minute -30, and abs gives
				// "-3:30".
				int offset = (c.get(Calendar.ZONE_OFFSET) + c
						.get(Calendar.DST_OFFSET)) / (60 * 1000);
				int hour_offset = offset / 60;
				int minute_offset = offset - offset / 60 * 60;
				// Request id 0 marks this as the Login call when onCommandResult receives the
				// result.
				CommandRequestTask task = new CommandRequestTask(this,
						0,
						(String) getResources().getText(R.string.loging),
						"Login");
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("Name", userName);
				values.put("Pass", password);
				values.put("LoginType", tabHost.getCurrentTab());
				values.put("GMT", hour_offset + ":"
						+ String.format("%02d", Math.abs(minute_offset)));// 时区
				values.put("LoginAPP", AppSession.loginApp);
				task.setResultListener(this);
				task.request(values);
			} else {
				// The flag is set before the thread starts so verifyServer sees it.
				this.serverCheckPending = true;
				new Thread(this.serverCheckTask).start();
			}
		}
	}

	/**
	 * verifyServer reports progress and errors by sending messages to these handlers, which are
	 * created with the activity, rather than by touching views itself. serverCheckTask is the
	 * Runnable that onClick starts on a new thread.
	 */
	private Handler showProgressHandler = new LoginProgressShowHandler(this);
	private Handler hideProgressHandler = new LoginProgressDismissHandler(this);
	private Handler connectErrorHandler = new LoginErrorToastHandler(this);
	private Runnable serverCheckTask = new LoginBackgroundTask(this);

	public void verifyServer() {
		if (this.serverCheckPending) {
			this.showProgressHandler.sendEmptyMessage(0);
		}
		try {
			String server = this.serverInput.getText().toString().trim();
			server = server.replace("http://", "");
			String urlStr = "http://" + server + "/getapp.aspx";
			URL url = new URL(urlStr);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.connect();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String serverPath = reader.readLine();
			// Log rejects a null message, which an empty response gives
			if (serverPath != null) {
				Log.i("ServerPath", serverPath);
			}
			reader.close();
			connection.disconnect();
			// Only a reply line of 5 or more characters is accepted, so "abcd" or an empty reply
			// counts as a failed connection. Saving the server here lets the next click with the
			// same text take the direct path in onClick.
			if (serverPath != null && serverPath.length() >= 5) {
				AppSession.getInstance(this).setServer(server);
				AppSession.getInstance(this).setServerPath(serverPath);
				// The follow-up login reads the current input fields again and sends the same
				// values that onClick would.
				if (this.serverCheckPending) {
					this.hideProgressHandler.sendEmptyMessage(0);
					Calendar c = Calendar.getInstance();
					int offset = (c.get(Calendar.ZONE_OFFSET) + c
							.get(Calendar.DST_OFFSET)) / (60 * 1000);
					int hour_offset = offset / 60;
					// This computes the same minute remainder as onClick, written with hour_offset
					// instead of repeating the division.
					int minute_offset = offset - hour_offset * 60;
					String userName = this.userNameInput.getText().toString()
							.trim();
					String password = this.passwordInput.getText().toString()
							.trim();
					CommandRequestTask task = new CommandRequestTask(this,
							0,
							(String) getResources().getText(R.string.loging),
							"Login");
					HashMap<String, Object> values = new HashMap<String, Object>();
					values.put("Name", userName);
					values.put("Pass", password);
					values.put("LoginType", this.tabHost.getCurrentTab());
					values.put("GMT", hour_offset + ":"
							+ String.format("%02d", Math.abs(minute_offset)));// 时区
					values.put("LoginAPP", AppSession.loginApp);
					task.setResultListener(this);
					task.request(values);
				}
			} else {
				// Too short to be a service path: not a tracking server.
				this.hideProgressHandler.sendEmptyMessage(0);
				this.connectErrorHandler.sendEmptyMessage(0);
			}
		} catch (IOException e) {
			this.hideProgressHandler.sendEmptyMessage(0);
			this.connectErrorHandler.sendEmptyMessage(0);
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// The first back press asks for confirmation. Repeated back events from a held key are
		// consumed without a dialog, and all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.showExitDialog();
			return true;
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Confirm and cancel are handled by LoginExitConfirmListener and LoginDismissListener.
	 */
	protected void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.sure_to_exit);
		builder.setTitle(R.string.notice);
		builder.setPositiveButton(R.string.confirm, new LoginExitConfirmListener(this));
		builder.setNegativeButton(R.string.cancel, new LoginDismissListener(this));

		builder.create().show();
	}

	/**
	 * Dispatches on requestId: 0 is the Login reply and any other id is the GetDeviceList reply. A
	 * reply without an int "state" throws and falls to the outer catch.
	 */
	@Override
	public void onCommandResult(String method, int requestId, String resultText) {
		try {
			JSONObject jsonObject = new JSONObject(resultText);
			int state = jsonObject.getInt("state");
			if (requestId == 0) {
				if (state == 0) {
					// The credentials and login type are stored only after the server reports
					// state 0.
					AppSession.getInstance(this).setUserName(this.userNameInput.getText().toString());
					AppSession.getInstance(this).setPassword(this.passwordInput.getText().toString());
					AppSession.getInstance(this).setLoginType(this.tabHost.getCurrentTab());
					// On tab 0 the reply's userInfo string is parsed as the object to read from,
					// and on the plate tab deviceInfo is used.
					if (this.tabHost.getCurrentTab() == 0) {
						jsonObject = new JSONObject(
								jsonObject.getString("userInfo"));
						
						// A missing warnStr or a non-int changePass throws JSONException here. The
						// settings written before that point stay, and later settings keep their
						// old values.
						try{
							if(jsonObject.has("googleUrl")){
								AppSession.getInstance(this).setGoogleUrl(jsonObject.getString("googleUrl"));
							}else{
								AppSession.getInstance(this).setGoogleUrl("");
							}
							
							if(jsonObject.has("changePass")){
								AppSession.getInstance(this).setCanChangePassword(jsonObject.getInt("changePass") == 1);
							}else{
								AppSession.getInstance(this).setCanChangePassword(false);
							}
							
							if(jsonObject.has("new201710")){
								AppSession.getInstance(this).setNew201710(jsonObject.getInt("new201710") == 1);
							}else{
								AppSession.getInstance(this).setNew201710(false);
							}
							
							String warnStr = jsonObject.getString("warnStr");
							if(warnStr == null || warnStr.length() == 0){
								// An empty warnStr is replaced by eleven 1 flags. The parts split
								// on "-" are read as flags 0, 1 and 2 for notify, sound and
								// vibrate, and flags 4 and 10 feed the notify string.
								warnStr = "1-1-1-1-1-1-1-1-1-1-1";
							}
							String[] flags = warnStr.split("-");
							AppSession.getInstance(this).setNotifyEnabled(Integer.parseInt(flags[0]) == 1);
							AppSession.getInstance(this).setSoundEnabled(Integer.parseInt(flags[1]) == 1);
							AppSession.getInstance(this).setVibrateEnabled(Integer.parseInt(flags[2]) == 1);
							// Each of flag 10 and flag 4 maps 1 to "0" and anything else to "1",
							// followed by a fixed "11". The default all-ones warnStr therefore
							// gives "0011".
							AppSession.getInstance(this).setNotifyFlags((Integer.parseInt(flags[10]) == 1 ? "0" : "1")+
												  (Integer.parseInt(flags[4]) == 1 ? "0" : "1")+
												   "1"+
												   "1"
								    );
							AppSession.getInstance(this).setWarnStr(warnStr);
						}catch(JSONException e){
							e.printStackTrace();
						}
						
						// userID and timeZone sit outside the inner try, so a missing value sends
						// the whole reply to the outer catch with no navigation.
						int userID = jsonObject.getInt("userID");
						// When a different user logs in, the stored device is cleared so the
						// previous account's device is not reused.
						if (AppSession.getInstance(this).getUserId() != userID) {
							AppSession.getInstance(this).setDeviceId(0);
							AppSession.getInstance(this).setDeviceName(null);
						}
						AppSession.getInstance(this).setUserId(userID);
						AppSession.getInstance(this).setTimeZone(jsonObject.getString("timeZone"));//设置时区
						
	                    if (jsonObject.has("key2018")) {
	                    	AppSession.getInstance(this).setKey2018(jsonObject.getString("key2018"));
	                    } else {
	                    	AppSession.getInstance(this).setKey2018("");
	                    }
						
						// Request id 1 fetches every device in a single page of up to 10000. Its
						// reply comes back to onCommandResult and leads to Main.
						CommandRequestTask task = new CommandRequestTask(this,
								1,
								(String) getResources().getText(
										R.string.loading), "GetDeviceList");
						HashMap<String, Object> values = new HashMap<String, Object>();
						values.put("ID", AppSession.getInstance(this).getUserId());
						values.put("PageNo", 1);
						values.put("PageCount", 10000);
						values.put("TypeID", 0);
						values.put("IsAll", true);
						values.put("Language", Locale.getDefault().toString());
						task.setResultListener(this);
						task.request(values);
					} else {
						jsonObject = new JSONObject(
								jsonObject.getString("deviceInfo"));
						
						try{
							if(jsonObject.has("googleUrl")){
								AppSession.getInstance(this).setGoogleUrl(jsonObject.getString("googleUrl"));
							}else{
								AppSession.getInstance(this).setGoogleUrl("");
							}
							
							if(jsonObject.has("changePass")){
								AppSession.getInstance(this).setCanChangePassword(jsonObject.getInt("changePass") == 1);
							}else{
								AppSession.getInstance(this).setCanChangePassword(false);
							}
							
							if(jsonObject.has("new201710")){
								AppSession.getInstance(this).setNew201710(jsonObject.getInt("new201710") == 1);
								System.out.println("new201710 : " + AppSession.getInstance(this).isNew201710());
							}else{
								AppSession.getInstance(this).setNew201710(false);
							}
							
							String warnStr = jsonObject.getString("warnStr");
							if(warnStr == null || warnStr.length() == 0){
								warnStr = "1-1-1-1-1-1-1-1-1-1-1";
							}
							String[] flags = warnStr.split("-");
							AppSession.getInstance(this).setNotifyEnabled(Integer.parseInt(flags[0]) == 1);
							AppSession.getInstance(this).setSoundEnabled(Integer.parseInt(flags[1]) == 1);
							AppSession.getInstance(this).setVibrateEnabled(Integer.parseInt(flags[2]) == 1);
							AppSession.getInstance(this).setNotifyFlags((Integer.parseInt(flags[10]) == 1 ? "0" : "1")+
												  (Integer.parseInt(flags[4]) == 1 ? "0" : "1")+
												   "1"+
												   "1"
									);
							AppSession.getInstance(this).setWarnStr(warnStr);
						}catch(JSONException e){
							e.printStackTrace();
						}
						
						// A plate login stores the device directly and sets the user id to 0.
						int deviceID = jsonObject.getInt("deviceID");
						AppSession.getInstance(this).setDeviceId(deviceID);
						AppSession.getInstance(this).setDeviceName(jsonObject.getString("deviceName"));
						AppSession.getInstance(this).setPermissions(jsonObject.getString("sendCommand"));
						AppSession.getInstance(this).setUserId(0);
						AppSession.getInstance(this).setTimeZone(jsonObject.getString("timeZone"));//设置时区
						
	                    if (jsonObject.has("key2018")) {
	                    	AppSession.getInstance(this).setKey2018(jsonObject.getString("key2018"));
	                    } else {
	                    	AppSession.getInstance(this).setKey2018("");
	                    }
						
						// A missing or non-int model falls back to 0 rather than failing the
						// login.
						try {
							AppSession.getInstance(this).setDeviceModel(jsonObject.getInt("model"));
						} catch (Exception e) {
							AppSession.getInstance(this).setDeviceModel(0);
						}
						// A plate login opens Home directly, with no device-list request.
						Intent intent = new Intent();
						intent.setClass(this, Home.class);
						startActivity(intent);
						finish();
					}
				} else {
					// Any non-zero Login state shows the error toast that matches the active tab.
					if (this.tabHost.getCurrentTab() == 0) {
						Toast.makeText(this, R.string.username_or_password_error,
								3 * 1000).show();
					} else {
						Toast.makeText(this, R.string.plate_or_password_error,
								3 * 1000).show();
					}
				}
			} else {
				if (state == 0) {
					((Application) this.getApplication()).setDeviceList(
							jsonObject.getJSONArray("arr"), resultText);
					// The previous device id is kept before the reset so that it can be matched
					// against the new list.
					int recentDeviceID = AppSession.getInstance(this).getDeviceId();
					AppSession.getInstance(this).setDeviceId(0);
					AppSession.getInstance(this).setDeviceModel(0);
					for (int i = 0; i < Application.getDeviceList().length(); i++) {
						JSONObject jo = Application.getDeviceList()
								.getJSONObject(i);
						if (recentDeviceID == jo.getInt("id")) {
							AppSession.getInstance(this).setDeviceId(jo.getInt("id"));
							AppSession.getInstance(this).setDeviceModel(jo.getInt("model"));
							AppSession.getInstance(this).setDeviceName(jo.getString("name"));
							AppSession.getInstance(this).setPermissions(jo.getString("sendCommand"));
							break;
						}
					}
					// If no previous device matches, the first device in the list is chosen. An
					// empty list leaves the id at 0, but Main still starts.
					if (AppSession.getInstance(this).getDeviceId() == 0){
						if(Application.getDeviceList().length() > 0){
							JSONObject jo = Application.getDeviceList().getJSONObject(0);
							AppSession.getInstance(this).setDeviceId(jo.getInt("id"));
							AppSession.getInstance(this).setDeviceModel(jo.getInt("model"));
							AppSession.getInstance(this).setDeviceName(jo.getString("name"));
							AppSession.getInstance(this).setPermissions(jo.getString("sendCommand"));
						}
						
					}
					Intent intent = new Intent();
					intent.setClass(this, Main.class);
					startActivity(intent);
					finish();
				} else {
					// State 2002 gets its own message; any other non-zero state shows the generic
					// error.
					if (state == 2002) {
						Toast.makeText(this, R.string.nodevice, 3 * 1000).show();
					} else {
						Toast.makeText(this, R.string.getdataerror,
								3 * 1000).show();
					}
				}
			}
		} catch (JSONException e) {
			// A missing key or malformed reply outside the inner try ends here with a generic
			// toast, and the screen stays open.
			e.printStackTrace();
			Toast.makeText(this, R.string.getdataerror, 3 * 1000).show();
		}
	}

	/**
	 * True only when the availability check returns exactly SUCCESS.
	 */
	public boolean isGooglePlayAvailable() {
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The catch covers the early finish in onCreate, where neither receiver was registered.
		try {
			this.unregisterReceiver(sendReceiver);
			this.unregisterReceiver(deliveryReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// While the activity is already finishing, back presses are ignored.
		if (!Login.this.isFinishing()) {
			super.onBackPressed();
		}
	}

	/**
	 * An inner class, so it can reach progressDialog and show toasts through Login.this.
	 */
	public class SMSReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			String act = intent.getAction();
			int resultCode = getResultCode();
			// Any broadcast ends the wait dialog before the result code is examined.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (act.equals(SEND_ACTION)) {
				// For send reports, success and the four listed SmsManager errors each show a
				// toast, and other codes are ignored.
				switch (resultCode) {
				case Activity.RESULT_OK:
					Toast.makeText(Login.this, R.string.Command_send_ok, 3*1000).show();
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
				case SmsManager.RESULT_ERROR_NULL_PDU:
				case SmsManager.RESULT_ERROR_NO_SERVICE:
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					Toast.makeText(Login.this, R.string.Command_send_failed, 3*1000).show();
					break;
				default:
					break;
				}
			} else if (act.equals(DELIVERY_ACTION)) {
				// For delivery reports, only the radio-off error shows a toast; success and all
				// other codes stay silent.
				switch (resultCode) {
				case Activity.RESULT_OK:
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					Toast.makeText(Login.this, R.string.Command_send_failed, 3*1000).show();
					break;
				default:
					break;
				}
			}
		}
	}

}
