/*
 * Drives the history query, its map playback and the OBD screens against the TrackingServer.
 * pickDate and pickTime open the picker tied to a field, set it and press OK. The history tests
 * then follow the started intent into DeviceHistoryView, whose map overlays are the track line and
 * a marker. The OBD test checks the totals and the day's trips. It also checks the trip handed to
 * playback through AppSession.historyData and the row counts of the four detail lists.
 */
package com.fw.lhyk.smscontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HistoryObdTest extends ServerTestBase {

	@Test
	public void historyQueriesThePickedSpanAndPlaysItsTrack() {
		login(1, "MOTO370", "370370");
		DeviceHistory history = open(DeviceHistory.class, new Intent());
		// DatePickerDialog months are zero-based, so 4 here appears as 05 in the field.
		pickDate(history, R.id.editText_StartDate, 2024, 4, 10);
		pickTime(history, R.id.editText_StartTime, 8, 0);
		pickTime(history, R.id.editText_EndTime, 10, 0);
		// Both time fields show date and time. The end field carries the same day although only
		// the start date was picked.
		assertEquals("2024-05-10 08:00", text(history, R.id.editText_StartTime));
		assertEquals("2024-05-10 10:00", text(history, R.id.editText_EndTime));
		click(history, R.id.button_query);
		await(() -> shadowOf(history).peekNextStartedActivity() != null);

		DeviceHistoryView view = open(DeviceHistoryView.class, shadowOf(history).getNextStartedActivity());
		BaiduMap map = ((MapView) view.findViewById(R.id.bmapView)).getMap();
		// Exactly two overlays are expected, in order: index 0 is the track polyline and index 1
		// is the marker.
		await(() -> map.getOverlays().size() == 2);
		Polyline line = (Polyline) map.getOverlays().get(0);
		Marker marker = (Marker) map.getOverlays().get(1);
		assertEquals(5, line.getPoints().size()); // the server's points from 08:00 to 08:20
		// assertSame checks that the marker holds the very first LatLng object of the line, not
		// merely equal coordinates.
		assertSame(line.getPoints().get(0), marker.getPosition());
		view.playCheckBox.setChecked(true);
		// Playback unchecks the box when it ends. Progress 4 is the last index of the five points,
		// and the marker then sits on the fifth point.
		await(() -> !view.playCheckBox.isChecked());
		assertEquals(4, view.progressBar.getProgress());
		assertSame(line.getPoints().get(4), marker.getPosition());
		click(view, R.id.button_back);
		assertTrue(view.isFinishing());
	}

	@Test
	public void startAfterEndAndOverADayWarnWithoutSendingADayIsSentAnEmptyOneSaysNoResult() {
		login(1, "MOTO370", "370370");
		DeviceHistory history = open(DeviceHistory.class, new Intent());
		pickDate(history, R.id.editText_StartDate, 2024, 4, 10);
		pickTime(history, R.id.editText_StartTime, 10, 0);
		pickTime(history, R.id.editText_EndTime, 8, 0);
		assertWarning(history, R.string.waring_start_time_is_after_end);
		pickDate(history, R.id.editText_StartDate, 2024, 4, 9); // 05-09 10:00 to 05-09 23:59
		pickDate(history, R.id.editText_EndDate, 2024, 4, 10); // to 05-10 23:59
		// A span longer than 24 hours gives waring_time and starts nothing.
		assertWarning(history, R.string.waring_time);
		pickTime(history, R.id.editText_EndTime, 10, 0); // exactly 24 hours
		// A span of exactly 24 hours is accepted and starts the result screen.
		click(history, R.id.button_query);
		await(() -> shadowOf(history).peekNextStartedActivity() != null);
		// With the start date moved a day on, the query is still sent, and the reply ends in the
		// no_result toast instead of a new screen.
		pickDate(history, R.id.editText_StartDate, 2024, 4, 11);
		click(history, R.id.button_query);
		await(() -> history.getString(R.string.no_result).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void obdCountsTheScoreListsTheDaysTripsPlaysOneAndShowsEachGroup() throws Exception {
		login(1, "MOTO370", "370370");
		DeviceOBD obd = open(DeviceOBD.class, new Intent());
		await(() -> "1523.4".equals(text(obd, R.id.textView_total_mileage)));
		// The score first shows some other value and only later settles on 86, so it changes over
		// time rather than being set at once.
		assertNotEquals("86", text(obd, R.id.textView_Fraction));
		await(() -> "86".equals(text(obd, R.id.textView_Fraction)));

		pickDate(obd, R.id.relativeLayout_data, 2024, 4, 10);
		// Picking a day fills records with that day's two trips from the server.
		await(() -> obd.records.size() == 2);
		((ListView) obd.findViewById(R.id.listView_OBD)).performItemClick(null, 1, 1);
		await(() -> shadowOf(obd).peekNextStartedActivity() != null);
		assertEquals(DeviceHistoryView.class.getName(), shadowOf(obd).getNextStartedActivity().getComponent().getClassName());
		// The fifth point of the track handed over through AppSession.historyData must carry this
		// time.
		assertEquals("2024-05-10 17:50:00", new JSONObject(AppSession.historyData).getJSONArray("devices").getJSONObject(4).getString("time"));

		int[] buttons = { R.id.button_Fraction, R.id.button_oil, R.id.button_mileage, R.id.button_driving };
		// Expected row counts for the score, oil, mileage and driving lists, paired by index with
		// buttons.
		int[] rows = { 8, 5, 3, 7 };
		for (int i = 0; i < 4; i++) {
			click(obd, buttons[i]);
			DeviceOBDCheck check = open(DeviceOBDCheck.class, shadowOf(obd).getNextStartedActivity());
			ListView list = check.findViewById(R.id.listView);
			int count = rows[i];
			await(() -> list.getAdapter().getCount() == count);
			// Only the mileage list (i == 2) has its first value checked: the total mileage with
			// km appended.
			if (i == 2)
				assertEquals("1523.4km", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.list_item_textView_Value)).getText().toString());
			click(check, R.id.button_back);
			assertTrue(check.isFinishing());
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void pickDate(Activity activity, int id, int year, int month, int day) {
		click(activity, id);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // the date arrives through the dialog's handler
	}

	private static void pickTime(Activity activity, int id, int hour, int minute) {
		click(activity, id);
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		// No looper idle follows, unlike pickDate: the callers assert the time text right after
		// this returns.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The warning is the last dialog: no request (with its progress dialog) followed it. */
	private static void assertWarning(DeviceHistory history, int message) {
		click(history, R.id.button_query);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(history.getString(message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for the alert to close so the next pick starts with no dialog showing.
		await(() -> !dialog.isShowing());
		assertEquals(null, shadowOf(history).getNextStartedActivity());
	}
}
