/*
 * Exercises the SMS side of the app: password login, the locally stored device list, the
 * per-device command screens and the SMS texts they build, plus one command sent through the
 * server and registration from the login screen. Sending is observed through Robolectric's
 * ShadowSmsManager, which records the last text, address and sent PendingIntent. Tests fire that
 * intent with a result code to play Android's sent report. Dialogs are filled by walking the
 * latest alert dialog's views for EditTexts in layout order, and screens are followed by popping
 * the next started intent and opening it. Devices and command records are stored through
 * DeviceManager and CommandRecordStore, so tests read them back from storage as well as from the
 * screen.
 */
package com.fw.lhyk.smscontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fw.gps.data.CommandRecordStore;
import com.fw.gps.data.DeviceManager;
import com.fw.gps.model.DeviceInfo;
import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class SmsControlTest extends ServerTestBase {

	/**
	 * IMEI of the locally added devices; command records are looked up by it.
	 */
	static final String IMEI = "861234567890123";

	static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	/** Android's report on the last SMS: the "sent" broadcast with the given result code. */
	static void reportSent(int resultCode) throws Exception {
		// Firing the PendingIntent with a result code delivers the sent broadcast as Android
		// would; idling the looper runs the receiver, which shows the ok or failed toast.
		sms().getLastSentTextMessageParams().getSentIntent().send(resultCode);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the values into the dialog's fields in order and presses OK. */
	static void confirm(String... values) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		List<EditText> fields = new ArrayList<>();
		// Fields are gathered depth-first, so values map to EditTexts in layout order whatever
		// containers wrap them.
		collect(shadowOf(dialog).getView(), fields);
		// Fewer values than fields leave the rest untouched; more values than fields throw
		// IndexOutOfBoundsException.
		for (int i = 0; i < values.length; i++) {
			fields.get(i).setText(values[i]);
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pre-order walk: an EditText is added and not searched further, and other views without
	 * children are skipped.
	 */
	static void collect(View view, List<EditText> fields) {
		if (view instanceof EditText) {
			fields.add((EditText) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), fields);
			}
		}
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Checks the class of the next queued start before opening it, so a wrong screen fails
		// here; no start at all gives a null intent and throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	static SMSDeviceCommand commands(int deviceType, int type, int sendType) {
		// deviceType picks the model whose command list the screen shows, and sendType is set on
		// the device before it goes into the extras.
		DeviceInfo device = new DeviceInfo("Car", IMEI, "13800000000", deviceType);
		device.sendtype = sendType;
		return open(SMSDeviceCommand.class, new Intent().putExtra("device", device).putExtra("type", type));
	}

	/** Taps the command's row, fills its dialog ("#n" picks item n) and returns the SMS text sent. */
	static String send(SMSDeviceCommand screen, String key, String... values) {
		// Cleared first so a rejected send returns null rather than the previous message.
		sms().clearLastSentTextMessageParams();
		// commandKeys holds each row's command key, so a row is picked by its key, e.g. "adm" or
		// "sos%@".
		int position = screen.commandKeys.indexOf(key);
		((ListView) screen.findViewById(R.id.listView)).performItemClick(null, position, position);
		// A single value such as "#2" clicks item 2 of a choice dialog instead of typing into
		// fields.
		if (values.length == 1 && values[0].startsWith("#")) {
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(values[0].substring(1)));
		} else {
			confirm(values);
		}
		ShadowSmsManager.TextSmsParams sent = sms().getLastSentTextMessageParams();
		// Null means no SMS left the screen.
		return sent == null ? null : sent.getText();
	}

	@Test
	public void smsLoginAndPasswordChange() {
		// setup takes the activity through create, start and resume.
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		click(login, R.id.button_sms);
		SMSLogin smsLogin = next(login, SMSLogin.class);
		// Empty, wrong and default passwords are tried in turn; 123456 is accepted while no other
		// password has been set.
		smsLogin.passwordEditText.setText("");
		click(smsLogin, R.id.button_login);
		assertEquals(text(R.string.password_cannot_be_null), ShadowToast.getTextOfLatestToast());
		smsLogin.passwordEditText.setText("1234");
		click(smsLogin, R.id.button_login);
		assertEquals(text(R.string.Password_error), ShadowToast.getTextOfLatestToast());
		smsLogin.passwordEditText.setText("123456");
		click(smsLogin, R.id.button_login);
		SMSDeviceList list = next(smsLogin, SMSDeviceList.class);
		// No devices are stored yet, so the list is empty.
		assertEquals(0, ((ListView) list.findViewById(R.id.listView)).getCount());

		// The password screen is opened from the SMS login, which stays open underneath.
		click(smsLogin, R.id.button_password);
		SMSPassword password = next(smsLogin, SMSPassword.class);
		password.passwordEditText.setText("123456");
		password.newPasswordEditText.setText("654321");
		// A confirmation that differs in one digit must be refused.
		password.confirmPasswordEditText.setText("654320");
		click(password, R.id.button_Confirm);
		assertEquals(text(R.string.Both_passwords_do_not_match_Try_again), ShadowToast.getTextOfLatestToast());
		password.confirmPasswordEditText.setText("654321");
		click(password, R.id.button_Confirm);
		assertTrue(password.isFinishing());

		// After the change the old password fails and the new one logs in.
		smsLogin.passwordEditText.setText("123456");
		click(smsLogin, R.id.button_login);
		assertEquals(text(R.string.Password_error), ShadowToast.getTextOfLatestToast());
		smsLogin.passwordEditText.setText("654321");
		click(smsLogin, R.id.button_login);
		next(smsLogin, SMSDeviceList.class);
		click(smsLogin, R.id.button_back);
		assertTrue(smsLogin.isFinishing());
	}

	@Test
	public void deviceListAddsOpensAndDeletes() {
		ActivityController<SMSDeviceList> controller = Robolectric.buildActivity(SMSDeviceList.class).setup();
		SMSDeviceList list = controller.get();
		ListView listView = list.findViewById(R.id.listView);
		// The same device is added twice: the first add closes the form, while the second is
		// refused as existing and leaves the form open.
		for (int round = 0; round < 2; round++) {
			click(list, R.id.button_add);
			SMSDeviceAdd add = next(list, SMSDeviceAdd.class);
			add.deviceNameEditText.setText("Car");
			click(add, R.id.button_Confirm);
			// The IMEI is required; a name alone is refused.
			assertEquals(text(R.string.IMEI_code_cannot_be_empty), ShadowToast.getTextOfLatestToast());
			add.imeiEditText.setText(IMEI);
			add.phoneNumberEditText.setText("13800000000");
			// Spinner position 2 picks the device type.
			add.deviceTypeSpinner.setSelection(2);
			click(add, R.id.button_Confirm);
			assertEquals(round == 0, add.isFinishing());
		}
		assertEquals(text(R.string.The_device_is_exists), ShadowToast.getTextOfLatestToast());
		// Pausing and resuming makes the list reload, and it must show the stored device only
		// once.
		controller.pause().resume();
		assertEquals(1, listView.getCount());

		listView.performItemClick(null, 0, 0);
		SMSDevice device = next(list, SMSDevice.class);
		assertEquals("Car", ((TextView) device.findViewById(R.id.textView_Title)).getText().toString());

		// A long press asks before deleting; confirming removes both the row and the stored
		// device.
		listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, listView.getCount());
		assertEquals(0, new DeviceManager(list).getDevices().size());
	}

	@Test
	public void deviceSendsCommandBySmsKeepsRecordAndEdits() throws Exception {
		DeviceInfo car = new DeviceInfo("Car", IMEI, "13800000000", 2);
		// The device is stored first so the edit below can update it; the screen itself gets the
		// device through the extra.
		new DeviceManager(RuntimeEnvironment.getApplication()).addDevices(Arrays.asList(car));
		SMSDevice device = open(SMSDevice.class, new Intent().putExtra("device", car));

		click(device, R.id.button_common);
		SMSDeviceCommand commands = next(device, SMSDeviceCommand.class);
		// adm joins its two fields with a comma, and the SMS goes to the device's phone number.
		assertEquals("adm123456,13900000000", send(commands, "adm", "123456", "13900000000"));
		assertEquals("13800000000", sms().getLastSentTextMessageParams().getDestinationAddress());
		// The record read below is written for this successful report.
		reportSent(Activity.RESULT_OK);
		assertEquals(text(R.string.Command_send_ok), ShadowToast.getTextOfLatestToast());

		click(device, R.id.button_records);
		SMSDeviceRecords records = next(device, SMSDeviceRecords.class);
		ListView recordList = records.findViewById(R.id.listView);
		assertEquals(1, recordList.getCount());
		View row = recordList.getAdapter().getView(0, null, recordList);
		assertEquals(text(R.string.Set_Master_number), ((TextView) row.findViewById(R.id.list_item_textView_Name)).getText().toString());
		// The status begins with a yyyy/MM/dd date.
		assertTrue(((TextView) row.findViewById(R.id.list_item_textView_Status)).getText().toString().matches("\\d{4}/\\d\\d/\\d\\d .*"));

		// A failed report keeps no record.
		send(commands, "123");
		reportSent(SmsManager.RESULT_ERROR_NO_SERVICE);
		assertEquals(text(R.string.Command_send_failed), ShadowToast.getTextOfLatestToast());
		// Still only the record from the adm send.
		assertEquals(1, new CommandRecordStore(device).getRecords(IMEI).size());

		click(device, R.id.button_edit);
		// Kept so it can be handed back with the result below.
		Intent edit = shadowOf(device).getNextStartedActivity();
		SMSDeviceAdd add = open(SMSDeviceAdd.class, edit);
		// The IMEI identifies the device and cannot be edited.
		assertTrue(!add.imeiEditText.isEnabled());
		add.deviceNameEditText.setText("Van");
		click(add, R.id.button_Confirm);
		// The two screens were opened separately, so the form's result code and intent are
		// delivered to the device screen by hand; that renames its title.
		shadowOf(device).receiveResult(edit, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		assertEquals("Van", ((TextView) device.findViewById(R.id.textView_Title)).getText().toString());
		assertEquals("Van", new DeviceManager(device).getDevices().get(0).name);
	}

	@Test
	public void commandListenersBuildTheirSmsText() {
		// Model 2, command type 0, sent by SMS.
		SMSDeviceCommand common = commands(2, 0, 0);
		// Empty fields bring the dialog back and send nothing.
		assertNull(send(common, "adm", "", "13900000000"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// adm%@, is a separate row from adm; it takes a single field and keeps the trailing comma.
		assertEquals("adm123456,", send(common, "adm%@,", "123456"));
		assertEquals("sos,13911111111,13922222222", send(common, "sos,", "13911111111", "13922222222"));
		// 123 takes no input, so OK alone sends it.
		assertEquals("123", send(common, "123"));
		// The value is appended after the key: move with 200 sends move200.
		assertEquals("move200", send(common, "move", "200"));
		// Oil off needs the stored password; the default one only while none is stored.
		AppSession.getInstance(common).setPassword("654321");
		assertNull(send(common, "555", "111111"));
		assertNull(send(common, "555", "123456"));
		assertEquals("555", send(common, "555", "654321"));

		// Command type 1 lists the general settings of the same model.
		SMSDeviceCommand general = commands(2, 1, 0);
		assertEquals("tim10", send(general, "tim", "10"));
		// The speed is padded to three digits: 80 becomes spd080.
		assertEquals("spd080", send(general, "spd", "80"));
		// sos%@ is a choice dialog; item 2 fills the placeholder, giving sos2.
		assertEquals("sos2", send(general, "sos%@", "#2"));
		assertEquals("time,8", send(general, "time", "#20"));

		// Model 3 uses other keys; stockade joins two corner points as lat,lon;lat,lon after a
		// space.
		SMSDeviceCommand car = commands(3, 0, 0);
		assertEquals("DC123456", send(car, "DC", "123456"));
		assertEquals("stockade 22.5,113.9;22.6,114.1", send(car, "stockade", "22.5", "113.9", "22.6", "114.1"));

		// Model 4 range-checks gpswh: 400 is refused with the limit toast and nothing is sent,
		// while 5 goes out padded as dw005.
		SMSDeviceCommand standby = commands(4, 0, 0);
		assertNull(send(standby, "gpswh", "400"));
		assertEquals(text(R.string.exceed_limit), ShadowToast.getTextOfLatestToast());
		assertEquals("dw005", send(standby, "gpswh", "5"));
	}

	@Test
	public void serverSendStopsAfterThreeUnansweredPolls() throws Exception {
		AppSession session = AppSession.getInstance(RuntimeEnvironment.getApplication());
		// Points the app at the test server; sendtype 1 below makes the command screen send
		// through it instead of by SMS.
		session.setServer(host());
		session.setServerPath("/openapiv3.asmx");
		DeviceInfo device = new DeviceInfo("CAR104", "860000000000104", "13800000104", 1);
		device.sendtype = 1;
		// Device fields as the test server knows CAR104, whose commands get no answer.
		device.deviceId = 103;
		device.model = "104";
		SMSDeviceCommand screen = open(SMSDeviceCommand.class, new Intent().putExtra("device", device));
		// move0 takes no input, so OK alone sends it.
		send(screen, "move0");
		await(() -> screen.progressDialog != null);
		// The device never answers: three GetResponse polls five seconds apart, then the timeout.
		await(() -> text(R.string.commandsendtimeout).equals(ShadowToast.getTextOfLatestToast()));
		// The dialog field is cleared when the timeout is shown.
		assertNull(screen.progressDialog);
		// The 50 s timeout task returns to its timer thread.
		Thread timeout = new Thread(new SendTimeoutTask(screen));
		timeout.start();
		// The time limit keeps the test from hanging; the task must return within five seconds
		// even though the screen has already timed out.
		timeout.join(5000);
		assertFalse(timeout.isAlive());
	}

	@Test
	public void launcherCopyOnAnOpenTaskClosesCleanly() {
		// A launcher intent, the kind the system sends when the app icon is tapped.
		ActivityController<SMSDeviceCommand> copy = Robolectric.buildActivity(SMSDeviceCommand.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		// Not the task root, so the app is already open below; create is expected to finish this
		// copy, and destroy must go through.
		shadowOf(copy.get()).setIsTaskRoot(false);
		copy.create().destroy();
		assertTrue(copy.get().isFinishing());
	}

	@Test
	@Config(qualifiers = "zh")
	public void loginRegistersDeviceBySms() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		click(login, R.id.button_reg);
		// Two fields, password and phone number; an empty phone keeps the dialog up and sends
		// nothing.
		confirm("123456", "");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(sms().getLastSentTextMessageParams());
		confirm("123456", "13800000000");
		// The registration text carries the password and the phone number, and it is sent to that
		// number.
		assertEquals("pw,123456,zx,13800000000", sms().getLastSentTextMessageParams().getText());
		assertEquals("13800000000", sms().getLastSentTextMessageParams().getDestinationAddress());
		reportSent(Activity.RESULT_OK);
		assertEquals(text(R.string.Command_send_ok), ShadowToast.getTextOfLatestToast());
		// A later failure report for the same send still shows the failed toast.
		reportSent(SmsManager.RESULT_ERROR_RADIO_OFF);
		assertEquals(text(R.string.Command_send_failed), ShadowToast.getTextOfLatestToast());
	}
}
