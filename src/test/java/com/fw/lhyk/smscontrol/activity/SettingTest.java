/*
 * Drives the online command screens against the test server from the base class. Each test logs in
 * by plate and reaches a screen from a Home menu entry or a Setting button, then taps list rows
 * and dialog buttons through Robolectric shadows. Views and menu rows are found by their shown
 * text, so the tests follow resource labels rather than list positions. Sent commands are counted
 * from the server's shared "commands" JSON array, which is read while holding a lock on the data
 * object. Screen starts are read from the shadow's queue of started intents, which the helpers
 * empty before each click so the intent they return belongs to that click.
 */
package com.fw.lhyk.smscontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends ServerTestBase {

	/** Logs in by plate and opens the Home menu entry with this text; returns the screen it started. */
	private Intent fromHome(String plate, String password, int entry) {
		// The plate login's intent opens Home, whose menu holds the entry being looked for.
		Home home = open(Home.class, login(1, plate, password));
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches on text that contains the label, ignoring case, so entries
		// that only contain it can be returned; the loop below clicks only exact matches.
		home.getWindow().getDecorView().findViewsWithText(found, home.getString(entry), View.FIND_VIEWS_WITH_TEXT);
		while (shadowOf(home).getNextStartedActivity() != null) ;
		for (View v : found) {
			if (((TextView) v).getText().toString().equals(home.getString(entry))) v.performClick();
		}
		// Null if no click started a screen.
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * Clicks the button and returns the intent it started, or null if none; earlier queued starts
	 * are discarded first so they cannot be mistaken for this one.
	 */
	private static Intent next(Activity activity, int button) {
		while (shadowOf(activity).getNextStartedActivity() != null) ;
		click(activity, button);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Builds each row's view from the adapter with no recycled view and reads the TextView textId,
	 * giving the labels in list order; a row without that id throws a NullPointerException.
	 */
	private static ArrayList<String> rows(ListView list, int textId) {
		ArrayList<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return rows;
	}

	/** Picks the menu item, types the value into the dialog's first field (if given) and confirms. */
	private static AlertDialog choose(Setting setting, int item, String value) {
		ListView list = setting.findViewById(R.id.listView);
		// The row is found by its label, so the test does not depend on where the item sits; a
		// label missing from the menu gives -1.
		int position = rows(list, R.id.textView_name).indexOf(setting.getString(item));
		list.performItemClick(null, position, position);
		// The item click is expected to open an alert dialog; getLatestAlertDialog returns the
		// most recently created one.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Only the first child of the dialog's view is filled, so this works when that child is
		// the EditText; a null value leaves the dialog as it is, for items that take no input.
		if (value != null) ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(value);
		// Toasts are cleared before confirming, so later toast checks see only what this confirm
		// produces.
		ShadowToast.reset();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main-looper tasks posted by the click, such as a validation toast or a dialog
		// shown again.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/**
	 * Number of commands the server has received so far; the lock keeps the read consistent with
	 * any writer that locks the same object.
	 */
	private int sent() throws Exception {
		synchronized (server.data()) {
			return server.data().getJSONArray("commands").length();
		}
	}

	private static void awaitToast(Activity activity, int text) {
		// Waits until a toast with the text of string resource text has been shown.
		await(() -> ShadowToast.showedToast(activity.getString(text)));
	}

	/** Sends the item with the value: expect is the toast's string name, or "again" for the dialog shown anew. */
	private void check(Setting setting, String item, String value, String expect) throws Exception {
		// Counted before the send so the check below measures only this item's effect.
		int before = sent();
		// item names a string resource, which is turned into its id to find the menu label; e.g.
		// "upload_interval" resolves to R.string.upload_interval.
		AlertDialog dialog = choose(setting, setting.getResources().getIdentifier(item, "string", setting.getPackageName()), value);
		// Rejected input shows a fresh dialog instead of a toast; an instance different from the
		// one confirmed proves it is new, and dismissing it leaves a clear screen for the next
		// check.
		if (expect.equals("again")) {
			AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			assertNotSame(dialog, again);
			assertTrue(again.isShowing());
			again.dismiss();
		} else {
			awaitToast(setting, setting.getResources().getIdentifier(expect, "string", setting.getPackageName()));
		}
		// The pause gives a command sent by mistake time to reach the server before the count is
		// taken.
		Thread.sleep(200);
		// Only a success toast adds a command, exactly one; limit and password rejections add
		// none. E.g. upload_interval 49 gives exceed_limit and the count stays at before.
		assertEquals(before + (expect.equals("commandsendsuccess") ? 1 : 0), sent());
	}

	@Test
	public void menuFollowsFlagsAndModelAndCommandIsAnswered() {
		Setting setting = open(Setting.class, fromHome("TRK123", "123123", R.string.Command));
		ArrayList<String> items = rows(setting.findViewById(R.id.listView), R.id.textView_name);
		// Thirteen menu items are expected for this device, with oil off first, fence second and
		// factory reset last.
		assertEquals(13, items.size());
		assertEquals(setting.getString(R.string.oiloff), items.get(0));
		assertEquals(setting.getString(R.string.setfence), items.get(1));
		assertEquals(setting.getString(R.string.Restore_factory_settings), items.get(12));
		// 24 lies between the values 1 and 49 that the range test rejects.
		choose(setting, R.string.upload_interval, "24");
		awaitToast(setting, R.string.commandsendsuccess);
		// A progress dialog with the wait-for-response message must have been shown while the
		// answer was awaited, and the field is cleared once the answer has come.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && setting.getString(
				R.string.commandsendwaitresponse).equals(shadowOf((ProgressDialog) d).getMessage().toString())));
		assertNull(setting.progressDialog);
	}

	@Test
	public void rangeAndPasswordRules() throws Exception {
		Setting setting = open(Setting.class, fromHome("TRK123", "123123", R.string.Command));
		// Each row is item, value and expected outcome. GPS work hours reject 4 and 4321 but
		// accept 5, and the upload interval rejects 1 and 49 but accepts 48. Factory reset asks
		// again on an empty or wrong password and sends with the login password 123123.
		String[][] cases = { { "GPS_work_hours", "4", "exceed_limit" }, { "GPS_work_hours", "4321", "exceed_limit" },
				{ "GPS_work_hours", "5", "commandsendsuccess" }, { "upload_interval", "1", "exceed_limit" },
				{ "upload_interval", "49", "exceed_limit" }, { "upload_interval", "48", "commandsendsuccess" },
				{ "Restore_factory_settings", "", "again" }, { "Restore_factory_settings", "123456", "again" },
				{ "Restore_factory_settings", "123123", "commandsendsuccess" } };
		for (String[] c : cases) check(setting, c[0], c[1], c[2]);
		setting.deviceModel = 127; // model 127 takes 1..240 hours
		check(setting, "upload_interval", "241", "exceed_limit");
		check(setting, "upload_interval", "1", "commandsendsuccess");
		AppSession.getInstance(setting).setPassword(""); // no password stored: 123456 is accepted
		check(setting, "Restore_factory_settings", "123456", "commandsendsuccess");
	}

	@Test
	public void unansweredCommandTimesOutAfterThreePolls() {
		// CAR104's commands get no answer from the test server, as the timeout checks below
		// expect.
		Setting setting = open(Setting.class, fromHome("CAR104", "104104", R.string.Command));
		choose(setting, R.string.real_time_tracking, null);
		awaitToast(setting, R.string.commandsendtimeout);
		// The server counts polls on the last command, and the screen gives up after exactly
		// three.
		assertEquals(3, lastPolls());
		SettingRecord record = open(SettingRecord.class, next(setting, R.id.button_list));
		ShadowToast.reset();
		click(record, R.id.button_setfence);
		await(() -> lastPolls() >= 2); // the record screen waits 5 s before each poll
		awaitToast(record, R.string.commandsendtimeout);
		assertEquals(3, lastPolls());
	}

	private int lastPolls() {
		synchronized (server.data()) {
			JSONArray commands = server.data().optJSONArray("commands");
			// Reads the polls count of the newest command; it needs a non-empty commands array, or
			// the lookup throws.
			return commands.optJSONObject(commands.length() - 1).optInt("polls");
		}
	}

	@Test
	public void recordListsSentCommandsAndSendsFence() throws Exception {
		Setting setting = open(Setting.class, fromHome("TRK123", "123123", R.string.Command));
		// Two commands are sent in order so the record list can be checked for newest-first order.
		for (int item : new int[] { R.string.GPS_on, R.string.GPS_off }) {
			choose(setting, item, null);
			awaitToast(setting, R.string.commandsendsuccess);
		}
		SettingRecord record = open(SettingRecord.class, next(setting, R.id.button_list));
		ListView list = record.findViewById(R.id.listView);
		// The record screen loads both the command list and the device in the background; both
		// must be there before rows and buttons are read.
		await(() -> list.getCount() == 2 && record.device != null);
		// Newest first: GPS off was sent last.
		assertEquals("[GPS off, GPS on]", rows(list, R.id.list_item_textView_Name).toString());
		// The send-time label ends with a colon and a timestamp in yyyy-MM-dd HH:mm:ss form.
		assertTrue(rows(list, R.id.list_item_textView_SendTime).get(0).matches(".*:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// With no fence set, only setting a fence is offered.
		assertTrue(record.findViewById(R.id.button_setfence).isEnabled());
		assertFalse(record.findViewById(R.id.button_removefence).isEnabled());
		ShadowToast.reset();
		click(record, R.id.button_setfence);
		awaitToast(record, R.string.commandsendsuccess);
		// The fence command becomes a third row, at the top.
		await(() -> list.getCount() == 3);
		assertEquals("Set fence", rows(list, R.id.list_item_textView_Name).get(0));
		// For TRK123 the SMS button starts nothing and shows the missing-phone-number toast
		// instead.
		assertNull(next(record, R.id.button_other_command_sms));
		assertTrue(ShadowToast.showedToast(record.getString(R.string.Phone_Number_Null)));
	}

	@Test
	public void smsButtonsOpenSmsDeviceWithTheDevice() {
		Setting setting = open(Setting.class, fromHome("CAR104", "104104", R.string.Command));
		assertFalse(setting.findViewById(R.id.button_other_command_sms).isEnabled()); // not for model 104
		SettingRecord record = open(SettingRecord.class, next(setting, R.id.button_list));
		await(() -> record.device != null);
		// The HTTP button is expected to give sendtype 1 and the SMS button sendtype 0; both open
		// SMSDevice with the same device.
		for (int sendtype : new int[] { 1, 0 }) {
			Intent intent = next(record, sendtype == 1 ? R.id.button_other_command_http : R.id.button_other_command_sms);
			assertEquals(SMSDevice.class.getName(), intent.getComponent().getClassName());
			// Fully qualified because DeviceInfo in this package is the activity tested below.
			com.fw.gps.model.DeviceInfo device = (com.fw.gps.model.DeviceInfo) intent.getSerializableExtra("device");
			assertEquals("13800000104", device.mobile);
			assertEquals(sendtype, device.sendtype);
		}
	}

	@Test
	public void deviceEntryShowsTheDevice() {
		DeviceInfo info = open(DeviceInfo.class, fromHome("CAR104", "104104", R.string.DeviceInfo));
		TextView model = info.findViewById(R.id.textView_model);
		// Waits for the device data to load, which is shown by the model text no longer being
		// empty.
		await(() -> model.getText().length() > 0);
		assertEquals("CAR104", ((TextView) info.findViewById(R.id.textView_name)).getText().toString());
		assertEquals("860000000000104", ((TextView) info.findViewById(R.id.textView_imei)).getText().toString());
		assertEquals("13800000104", ((TextView) info.findViewById(R.id.textView_phone)).getText().toString());
		assertEquals("104", model.getText().toString());
		click(info, R.id.button_back);
		assertTrue(info.isFinishing());
	}
}
