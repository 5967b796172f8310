/*
 * Robolectric tests of the device message list and the Alert service. The list test covers loading
 * a page on scroll, long-press delete with cancel and confirm, refresh, and back. The Alert tests
 * cover notifications for new warnings. They check that the content intent opens Home and that
 * opening the messages clears the notification. They also check that the alarm switches choose the
 * sound channel or suppress notifications entirely.
 */
package com.fw.lhyk.smscontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.fw.gps.model.ExceptionMessage;
import com.fw.lhyk.R;
import com.fw.lhyk.service.Alert;

import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class AlarmMessagesTest extends ServerTestBase {

	/**
	 * The shadow of this manager records every notification that is posted or cancelled.
	 */
	private final NotificationManager manager =
			RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

	/**
	 * Returns the notification posted under id 1, or null if none is showing.
	 */
	private Notification alarm() {
		return shadowOf(manager).getNotification(1);
	}

	/**
	 * Appends a warning for device 101 under the data lock. The seconds digit is id % 10, so id 50
	 * gives "10:00:00" and id 51 gives "10:00:01".
	 */
	private void addWarning(int id, String text) throws Exception {
		synchronized (server.data()) {
			server.data().getJSONArray("warnings").put(new JSONObject().put("id", id).put("deviceId", 101)
					.put("warn", text).put("createDate", "2024-06-01 10:00:0" + id % 10).put("deviceDate", ""));
		}
	}

	/** The next Alert poll, and time for its reply. */
	private static void nextPoll() throws InterruptedException {
		// Advances the main looper 30 seconds. Then 25 rounds of idling and 20 ms sleeps, about
		// half a second, let a reply from another thread be delivered and handled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		for (int i = 0; i < 25; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Idling after the click lets the button's handler run before the caller asserts.
	 */
	private static void dialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void messagesPageOnScrollRefreshAndDeleteOnLongPress() throws Exception {
		ActivityController<Home> controller = Robolectric.buildActivity(Home.class, login(1, "CAR104", "104104")).setup();
		Home home = controller.get();
		ArrayList<View> entry = new ArrayList<>();
		// The menu entry is found by its visible text in the left page.
		home.leftPage.findViewsWithText(entry, home.getString(R.string.DeviceMessage), View.FIND_VIEWS_WITH_TEXT);
		entry.get(0).performClick();
		DeviceMessage messages = open(DeviceMessage.class, shadowOf(home).getNextStartedActivity());
		await(() -> messages.items.size() == 30);
		ListView list = messages.findViewById(R.id.listView);
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		// Rows 22 to 29 visible out of 30 means the last row is on screen. Going idle then loads
		// the next page, 5 more items, for 35 in all.
		scroll.onScroll(list, 22, 8, 30);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> messages.items.size() == 35);

		ExceptionMessage third = messages.items.get(2);
		// Long-pressing the third row and choosing the negative button must keep it. The positive
		// button must remove it from the list and from the server data.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
		dialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(third, messages.items.get(2));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		await(() -> messages.items.size() == 34);
		assertFalse(messages.items.contains(third));
		assertFalse(server.data().toString().contains("\"id\":" + third.id + ","));

		messages.findViewById(R.id.button_refresh).performClick();
		// Refresh starts over from the first page, so the list returns to 30 items once loading
		// ends.
		await(() -> !messages.loading && messages.items.size() == 30);
		messages.findViewById(R.id.button_back).performClick();
		assertTrue(messages.isFinishing());
		controller.pause();
	}

	@Test
	public void alertNotifiesNewWarningsThatOpenHomeAndMessagesClearIt() throws Exception {
		login(1, "MOTO370", "370370");
		// Creating the service after login makes it poll. The first notification must show the
		// existing vibration warning and open Home.
		Robolectric.buildService(Alert.class).create();
		await(() -> alarm() != null);
		assertEquals("Vibration alarm", alarm().extras.getString(Notification.EXTRA_TEXT));
		assertEquals(Home.class.getName(),
				shadowOf(alarm().contentIntent).getSavedIntent().getComponent().getClassName());
		// Opening the message screen must cancel the alarm notification.
		open(DeviceMessage.class, new Intent());
		assertNull(alarm());

		// A poll with no new warnings posts nothing.
		nextPoll();
		assertNull(alarm());
		addWarning(50, "Overspeed alarm");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		await(() -> alarm() != null);
		assertEquals("Overspeed alarm", alarm().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void alarmSwitchesDecideNotificationSoundAndVibration() throws Exception {
		login(1, "MOTO370", "370370");
		AlarmSet settings = open(AlarmSet.class, new Intent());
		settings.findViewById(R.id.switch_vibrate).performClick();
		// With vibration switched off by the click above, the notification must use the
		// "alarm_sound" channel.
		Robolectric.buildService(Alert.class).create();
		await(() -> alarm() != null);
		assertEquals("alarm_sound", alarm().getChannelId());

		// With notifications switched off, a new warning after the next poll must post nothing,
		// even after the old notification was cancelled.
		settings.findViewById(R.id.switch_notify).performClick();
		manager.cancel(1);
		addWarning(51, "Fence out alarm");
		nextPoll();
		assertNull(alarm());
		settings.findViewById(R.id.button_back).performClick();
		assertTrue(settings.isFinishing());
	}
}
