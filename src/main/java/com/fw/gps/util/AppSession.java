/*
 * Reads and writes the login session and the user's settings in the private "session"
 * SharedPreferences file. Each getInstance call builds a new wrapper over that file, so instances
 * share data only through it, and every setter commits at once. Getters return "" for a missing
 * string, 0 for a missing int and a per-key default for a boolean. deviceName is the one string
 * that comes back null when unset. historyData is a plain static field outside the preferences, so
 * it lasts only as long as the process.
 */
package com.fw.gps.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login session and the user's settings, kept in SharedPreferences.
 */
public class AppSession {

	/** Sent as LoginAPP with each login. */
	public static final String loginApp = "lhyk";

	/** The raw GetDevicesHistory reply handed to DeviceHistoryView. */
	public static String historyData;

	private final SharedPreferences preferences;

	private AppSession(Context context) {
		// Taking the application context means the wrapper holds no reference to the Activity that
		// called it.
		this.preferences = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	public static AppSession getInstance(Context context) {
		return new AppSession(context);
	}

	private String getString(String key) {
		return preferences.getString(key, "");
	}

	private void putString(String key, String value) {
		// commit writes synchronously, so the value is stored before the setter returns.
		preferences.edit().putString(key, value).commit();
	}

	private int getInt(String key) {
		return preferences.getInt(key, 0);
	}

	private void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	private boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	private void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public String getServer() { return getString("server"); }
	public void setServer(String server) { putString("server", server); }
	public String getServerPath() { return getString("serverPath"); }
	public void setServerPath(String serverPath) { putString("serverPath", serverPath); }
	/** The server the app logged in to, sent to the login check. */
	public String getUrl() { return getServer(); }

	public String getUserName() { return getString("userName"); }
	public void setUserName(String userName) { putString("userName", userName); }
	/**
	 * setAccount and setUserName write the same "userName" key.
	 */
	public void setAccount(String account) { setUserName(account); }
	public String getPassword() { return getString("password"); }
	public void setPassword(String password) { putString("password", password); }
	public boolean isRemember() { return getBoolean("remember", false); }
	public void setRemember(boolean remember) { putBoolean("remember", remember); }
	public void setAutoLogin(boolean autoLogin) { putBoolean("autoLogin", autoLogin); }

	/** The login tab: 0 by account, 1 by plate. */
	public int getLoginType() { return getInt("loginTab"); }
	/**
	 * The stored key is "loginTab"; reading or writing it under another name would lose the saved
	 * tab.
	 */
	public void setLoginType(int loginType) { putInt("loginTab", loginType); }

	public int getMapType() { return getInt("mapType"); }
	public void setMapType(int mapType) { putInt("mapType", mapType); }

	public int getUserId() { return getInt("userId"); }
	public void setUserId(int userId) { putInt("userId", userId); }

	/** The selected device. */
	public int getDeviceId() { return getInt("deviceId"); }
	/**
	 * Alert reads deviceId on each poll, so a new selection applies from its next request.
	 */
	public void setDeviceId(int deviceId) { putInt("deviceId", deviceId); }
	/**
	 * Unlike the other string getters, this one returns null when no name was saved; Alert uses
	 * the result as the notification title.
	 */
	public String getDeviceName() { return preferences.getString("deviceName", null); }
	public void setDeviceName(String deviceName) { putString("deviceName", deviceName); }
	public int getDeviceModel() { return getInt("deviceModel"); }
	public void setDeviceModel(int deviceModel) { putInt("deviceModel", deviceModel); }

	/** The device's command permissions, e.g. "1-0-1-0". */
	public void setPermissions(String permissions) { putString("sendCommand", permissions); }
	/**
	 * Stored under the key "sendCommand".
	 */
	public String getPermissions() { return getString("sendCommand"); }

	public String getTimeZone() { return getString("timeZone"); }
	public void setTimeZone(String timeZone) { putString("timeZone", timeZone); }

	public void setGoogleUrl(String googleUrl) { putString("googleUrl", googleUrl); }
	public void setKey2018(String key2018) { putString("key2018", key2018); }
	public boolean isNew201710() { return getBoolean("new201710", false); }
	public void setNew201710(boolean new201710) { putBoolean("new201710", new201710); }
	public boolean canChangePassword() { return getBoolean("changePass", false); }
	public void setCanChangePassword(boolean changePass) { putBoolean("changePass", changePass); }

	public void setWarnStr(String warnStr) { putString("warnStr", warnStr); }
	public void setNotifyFlags(String notifyFlags) { putString("notifyFlags", notifyFlags); }
	/**
	 * Alert sends this string as FilterWarn with each status request.
	 */
	public String getNotifyFlags() { return getString("notifyFlags"); }
	/**
	 * warn1, warn2 and warn3 back AlarmSet's notify, sound and vibrate switches, and each reads as
	 * true until first set.
	 */
	public boolean isNotifyEnabled() { return getBoolean("warn1", true); }
	public void setNotifyEnabled(boolean enabled) { putBoolean("warn1", enabled); }
	public boolean isSoundEnabled() { return getBoolean("warn2", true); }
	public void setSoundEnabled(boolean enabled) { putBoolean("warn2", enabled); }
	public boolean isVibrateEnabled() { return getBoolean("warn3", true); }
	public void setVibrateEnabled(boolean enabled) { putBoolean("warn3", enabled); }
}
