/*
 * Exercises the geofence screen and the offline map screen. openZone logs in by plate and waits
 * for the no-fence text, so every fence test starts from a zone that shows no fence. The radius
 * test then reads the server's JSON under its lock to confirm no fence was stored. The offline
 * test clicks one city's download button three times and checks that its state text goes
 * downloading, paused, downloading.
 */
package com.fw.lhyk.smscontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fw.lhyk.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FenceTest extends ServerTestBase {

	private DeviceZone openZone() {
		login(1, "MOTO370", "370370");
		DeviceZone zone = open(DeviceZone.class, new Intent());
		// Returns only once the fence text reads no_fence, so buttons are pressed after that text
		// has been set.
		await(() -> zone.fenceText.getText().toString().equals(zone.getString(R.string.no_fence)));
		return zone;
	}

	@Test
	public void fenceIsSetAroundTheDeviceAndRemoved() {
		DeviceZone zone = openZone();
		zone.radiusInput.setText("500");
		click(zone, R.id.button_setfence);
		// The expected text is fence_info filled with coordinates at five decimals and the typed
		// radius. Any change in that formatting breaks the match.
		String fence = zone.getString(R.string.fence_info, "22.54000", "114.05400", "500");
		await(() -> zone.fenceText.getText().toString().equals(fence));
		click(zone, R.id.button_removefence);
		await(() -> zone.fenceText.getText().toString().equals(zone.getString(R.string.no_fence)));
	}

	@Test
	public void emptyOrNonNumericRadiusIsRefused() throws Exception {
		DeviceZone zone = openZone();
		// Empty, blank, letters, and a letter O in place of a zero must each give the radius error
		// toast.
		for (String radius : new String[] { "", "  ", "abc", "5O0" }) {
			ShadowToast.reset();
			zone.radiusInput.setText(radius);
			click(zone, R.id.button_setfence);
			assertEquals(zone.getString(R.string.fence_radius_error), ShadowToast.getTextOfLatestToast());
		}
		// The server's threads share this JSON, so it is read under the same lock.
		synchronized (server.data()) {
			assertFalse(server.data().getJSONArray("devices").getJSONObject(0).has("fence"));
		}
	}

	@Test
	public void offlineCityStartsPausesAndResumes() {
		OfflineMap map = open(OfflineMap.class, new Intent());
		ListView cities = map.findViewById(R.id.listView_cities);
		ListView local = map.findViewById(R.id.listView_local);
		// Row 2 is the third city. It starts as not downloaded while the local list holds two
		// entries.
		assertEquals(map.getString(R.string.offline_not_downloaded), state(cities, 2));
		assertEquals(2, local.getCount());
		String[] expected = { map.getString(R.string.offline_downloading, 0), map.getString(R.string.offline_paused, 0),
				map.getString(R.string.offline_downloading, 0) };
		for (String next : expected) {
			cities.getChildAt(2).findViewById(R.id.button_download).performClick();
			assertEquals(next, state(cities, 2));
		}
		// After the clicks the city has joined the local list as its third row, Guangzhou.
		assertEquals(3, local.getCount());
		assertEquals("Guangzhou", ((TextView) local.getChildAt(2).findViewById(R.id.textView_city)).getText().toString());
	}

	private static String state(ListView list, int row) {
		// ListView rows exist only after layout on the main looper, so the row is awaited before
		// its state text is read.
		await(() -> list.getChildAt(row) != null);
		return ((TextView) list.getChildAt(row).findViewById(R.id.textView_state)).getText().toString();
	}
}
