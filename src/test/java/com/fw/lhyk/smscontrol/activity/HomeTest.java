/*
 * Tests the Home screen: title and warning banner, motorbike command buttons, command error
 * toasts, the status refresh thread, the menu pages, logout and exit. Each Home is built through
 * home(), which keeps its controller so pauseHomes can pause it after the test and end its refresh
 * thread. plateHome logs in by plate and waits for the status. moto() returns the first device in
 * the server's JSON, which tests edit to change command replies. The exit test installs a security
 * manager so System.exit throws instead of ending the JVM.
 */
package com.fw.lhyk.smscontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;
import com.fw.lhyk.service.Alert;

import java.security.Permission;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends ServerTestBase {

	/**
	 * Homes are tracked here instead of through open(), so pauseHomes is what pauses them.
	 */
	private final List<ActivityController<Home>> homes = new ArrayList<>();

	/** Opens Home as the login's intent does; paused after the test, which ends its refresh thread. */
	private Home home(Intent intent) {
		homes.add(Robolectric.buildActivity(Home.class, intent).setup());
		return homes.get(homes.size() - 1).get();
	}

	@After
	public void pauseHomes() {
		for (ActivityController<Home> home : homes) {
			home.pause();
		}
	}

	/** Plate login to the model-370 device, whose data holds a warning; Home once its status came. */
	private Home plateHome() {
		Home home = home(login(1, "MOTO370", "370370"));
		// The banner being visible and voltage being set together mark that the status reply has
		// been applied.
		await(() -> home.alarmLayout.getVisibility() == View.VISIBLE && home.voltage != null);
		return home;
	}

	/**
	 * Menu pages are searched by visible text, not id. Returns the first matching view, or null
	 * when none shows the string.
	 */
	private static View entry(View page, int text) {
		ArrayList<View> found = new ArrayList<>();
		page.findViewsWithText(found, page.getContext().getString(text), View.FIND_VIEWS_WITH_TEXT);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Reads the application's queue of started intents, so starts from any context of the app are
	 * seen.
	 */
	private static String nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	private JSONObject moto() throws Exception {
		return server.data().getJSONArray("devices").getJSONObject(0);
	}

	@Test
	public void titleBannerAndMotorbikePageComeWithTheStatus() {
		Home home = plateHome();
		assertEquals("MOTO370 Moving 35km/h", home.titleView.getText().toString());
		assertEquals("2024-05-10 21:14:05 Vibration alarm", home.alarmText.getText().toString());
		assertTrue(home.viewFlipper.getCurrentView().findViewById(R.id.btnLock) != null);
		// The flipper holds two pages, with the motorbike page showing first.
		assertEquals(2, home.viewFlipper.getChildCount());
		// A plate login shows no UserInfo entry on the left page, while the account login in
		// accountMenuPagesAndOpensItsScreens does.
		assertNull(entry(home.leftPage, R.string.UserInfo));
	}

	@Test
	public void tappingTheBannerClearsTheWarningAndItsNotification() throws Exception {
		Home home = plateHome();
		// Creating the Alert service posts notification 1 for the warning. Tapping the banner must
		// cancel it and mark the warning cleared on the server.
		Robolectric.buildService(Alert.class).create();
		NotificationManager manager = home.getSystemService(NotificationManager.class);
		await(() -> shadowOf(manager).getNotification(1) != null);
		home.alarmLayout.performClick();
		await(() -> home.alarmLayout.getVisibility() == View.GONE);
		assertNull(shadowOf(manager).getNotification(1));
		assertTrue(server.data().getJSONArray("warnings").getJSONObject(0).getBoolean("cleared"));
	}

	@Test
	public void motorbikeCommandsGoThroughTheServer() throws Exception {
		Home home = plateHome();
		// Pressing start records no command; the commands array stays empty until lock is pressed.
		home.startButton.performClick();
		assertEquals(0, server.data().getJSONArray("commands").length());
		home.lockButton.performClick();
		// The lock button's background becomes locked_led once the command went through, and the
		// server records it as the first command.
		await(() -> shadowOf(home.lockButton.getBackground()).getCreatedFromResId() == R.drawable.locked_led);
		assertEquals("S71SHEFANG", server.data().getJSONArray("commands").getJSONObject(0).getString("commandType"));
		home.unlockButton.performClick();
		// Unlock first asks for confirmation, so the count of recorded commands stays at 1.
		assertEquals(home.getString(R.string.whether_flameout),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, server.data().getJSONArray("commands").length());
	}

	@Test
	public void commandErrorCodesShowTheirToasts() throws Exception {
		Home home = plateHome();
		JSONObject moto = moto();
		// Setups are paired by index with toasts and applied one on top of the other. For example,
		// the fourth keeps status 1 from the third and adds sleep.
		Callable<?>[] setups = {
				() -> moto.put("status", "3-2h"),
				() -> moto.put("status", "0"),
				() -> moto.put("status", "1").put("sendCommand", "0-1-1-1"),
				() -> moto.put("sendCommand", "1-1-1-1").put("sleep", true),
				() -> moto.put("id", 999) };
		int[] toasts = {R.string.device_offline, R.string.command_send_failed, R.string.command_invalid,
				R.string.command_save, R.string.device_notexist};
		server.data().getJSONArray("flagCommands").put(0, "S71XUNCHE");
		for (int i = 0; i < toasts.length; i++) {
			// The server's threads read the same JSON, so each setup runs under its lock.
			synchronized (server.data()) {
				setups[i].call();
			}
			home.findViewById(R.id.btnSearch).performClick();
			String text = home.getString(toasts[i]);
			await(() -> ShadowToast.showedToast(text));
		}
		// A server that answers with an empty body gives no command id.
		AppSession.getInstance(home).setServer(emptyServer());
		home.findViewById(R.id.btnSearch).performClick();
		await(() -> ShadowToast.showedToast(home.getString(R.string.getdataerror)));
	}

	@Test
	public void pauseEndsTheStatusRefresh() throws Exception {
		// refreshThread is private, so it is read by reflection.
		Field field = Home.class.getDeclaredField("refreshThread");
		field.setAccessible(true);
		Thread refresh = (Thread) field.get(plateHome());
		// Removing the controller from homes keeps pauseHomes from pausing it a second time.
		homes.remove(0).pause();
		await(() -> !refresh.isAlive());
	}

	@Test
	public void accountMenuPagesAndOpensItsScreens() {
		AppSession.getInstance(RuntimeEnvironment.getApplication()).setUserId(1001);
		AppSession.getInstance(RuntimeEnvironment.getApplication()).setDeviceId(102);
		assertEquals(Main.class.getName(), login(0, "demo", "123456").getComponent().getClassName());
		Home home = home(new Intent());
		assertEquals(2, home.viewFlipper.getChildCount());
		assertTrue(entry(home.leftPage, R.string.UserInfo) != null);
		assertTrue(entry(home.rightPage, R.string.logout) != null);
		// A fling from x 300 to x 50 swipes left and moves the flipper to the right page.
		// pageIndex is checked at 1 after the loop.
		home.onFling(MotionEvent.obtain(0, 0, 0, 300, 0, 0), MotionEvent.obtain(0, 0, 0, 50, 0, 0), 0, 0);
		assertEquals(home.rightPage, home.viewFlipper.getCurrentView());
		// entries and screens are paired by index: each click must start the screen at the same
		// index.
		int[] entries = {R.string.Tracking, R.string.History, R.string.Electronic, R.string.Command,
				R.string.DeviceMessage, R.string.AlarmSetting, R.string.change_password, R.string.UserInfo};
		Class<?>[] screens = {DeviceTracking.class, DeviceHistory.class, DeviceZone.class, Setting.class,
				DeviceMessage.class, AlarmSet.class, Password.class, UserInfo.class};
		for (int i = 0; i < entries.length; i++) {
			entry(home.leftPage, entries[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted());
		}
		assertEquals(1, home.pageIndex);
	}

	@Test
	public void logoutClearsThePasswordAndOpensLogin() {
		Home home = plateHome();
		entry(home.leftPage, R.string.logout).performClick();
		// Logout empties the stored password, starts Login and finishes Home.
		assertEquals("", AppSession.getInstance(home).getPassword());
		assertEquals(Login.class.getName(), nextStarted());
		assertTrue(home.isFinishing());
	}

	@Test
	public void backAsksAndExitStopsAlert() {
		Home home = plateHome();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.sure_to_exit), shadowOf(dialog).getMessage().toString());
		// HomeExitListener ends with System.exit: keep the test JVM alive.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(home.getMainLooper()).idle();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		// Before exiting, the listener has stopped the Alert service and killed the process, both
		// of which Robolectric's shadows record.
		assertEquals(Alert.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
