/*
 * Checks the live-tracking screens for the Baidu and Google maps, the navigation hand-off, and how
 * a course is rounded to a heading. Tracking is entered through DeviceTracking, which finishes at
 * once and starts the screen picked by the stored map type. Those screens poll the test server,
 * whose first device counts the requests in trackIndex, and they move a marker and panorama camera
 * to each new point. Panorama availability is a static switch on PanoramaView and
 * StreetViewPanorama, so the After method sets both back after each test.
 */
package com.fw.lhyk.smscontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class TrackingTest extends ServerTestBase {

	@After
	public void resetPanorama() {
		PanoramaView.setAvailable(false);
		StreetViewPanorama.setAvailable(true);
	}

	/** Logs in by plate with the map spinner at mapType and returns the screen tracking opens. */
	private Intent openTracking(int mapType) {
		// The map type is stored before login and is what picks the screen; 2 leads to PanoView
		// and 1 to PanoViewG in the tests below.
		AppSession.getInstance(RuntimeEnvironment.getApplication()).setMapType(mapType);
		login(1, "MOTO370", "370370");
		DeviceTracking tracking = open(DeviceTracking.class, new Intent());
		// DeviceTracking only forwards: it finishes, and its next started intent is the tracking
		// screen.
		assertTrue(tracking.isFinishing());
		return shadowOf(tracking).getNextStartedActivity();
	}

	private int trackIndex() {
		// trackIndex on the first server device counts the position requests served so far.
		return server.data().optJSONArray("devices").optJSONObject(0).optInt("trackIndex");
	}

	private static LatLng markerAt(PanoView screen) {
		// The Baidu marker is a view placed on the map by its layout params; its position is
		// turned into a Google LatLng so it can be compared with the expected points.
		com.baidu.mapapi.model.LatLng at = ((MapViewLayoutParams) screen.markerImage.getLayoutParams()).position;
		return new LatLng(at.latitude, at.longitude);
	}

	@Test
	public void baiduTrackingMovesTheMarkerAndTellsOfAMissingPanorama() throws Exception {
		PanoramaView.setAvailable(true);
		Intent intent = openTracking(2);
		assertEquals(PanoView.class.getName(), intent.getComponent().getClassName());
		ActivityController<PanoView> controller = Robolectric.buildActivity(PanoView.class, intent).setup();
		PanoView screen = controller.get();
		// The marker view is made once the first position arrives.
		await(() -> screen.markerImage != null);
		assertEquals(new LatLng(22.54, 114.054), markerAt(screen));
		assertEquals(22.54, screen.panoramaView.getPanoramaLatitude(), 0);
		assertEquals(45f, screen.panoramaView.getPanoramaHeading(), 0);
		// Course 45 picks the 45-degree moving marker drawable.
		assertEquals(R.drawable.marker_moving_45, shadowOf(screen.markerImage.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, screen.panoramaView.getVisibility());
		assertEquals(View.GONE, screen.noPanoramaText.getVisibility());

		// With panoramas turned off and the countdown set to 1, the next poll comes at once and
		// its point finds no panorama.
		PanoramaView.setAvailable(false);
		screen.remainingSeconds = 1;
		// Waits for the second track point.
		await(() -> markerAt(screen).equals(new LatLng(22.5421, 114.0572)));
		assertEquals(22.5421, screen.baiduMap.getMapStatus().target.latitude, 0);
		assertEquals(View.VISIBLE, screen.noPanoramaText.getVisibility());

		// After the pause the countdown must stop: it is unchanged after 1.5 s and an idle of the
		// looper.
		controller.pause();
		int left = screen.remainingSeconds;
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(left, screen.remainingSeconds);
	}

	@Test
	public void googleTrackingMovesTheMarker() {
		// Installing a package named com.google.android.gms makes Google Play services look
		// present, which leads tracking to the Google screen.
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
		Intent intent = openTracking(1);
		assertEquals(PanoViewG.class.getName(), intent.getComponent().getClassName());
		ActivityController<PanoViewG> controller = Robolectric.buildActivity(PanoViewG.class, intent).setup();
		PanoViewG screen = controller.get();
		// map and street view each ask once when ready
		await(() -> trackIndex() == 2 && screen.marker != null);
		StreetViewPanorama.setAvailable(false);
		screen.remainingSeconds = 1;
		LatLng next = new LatLng(22.5442, 114.0604);
		await(() -> screen.marker.getPosition().equals(next));
		// Moving reuses the one marker rather than adding another.
		assertEquals(1, screen.map.getMarkers().size());
		// The camera follows the marker to the new point.
		assertEquals(next, screen.map.getCameraPosition().target);
		assertEquals(45f, screen.streetView.getPanoramaCamera().bearing, 0);
		assertEquals(View.VISIBLE, screen.noPanoramaText.getVisibility());
		controller.pause();
	}

	@Test
	public void navigationOpensTheDevicePositionOrSaysNoResult() {
		login(1, "MOTO370", "370370");
		Navigation navigation = open(Navigation.class, new Intent());
		// Navigation finishes once it has looked up the position and handed it on.
		await(navigation::isFinishing);
		Intent geo = shadowOf(navigation).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		// Coordinates go into a geo URI with five decimals.
		assertEquals("geo:22.54000,114.05400", geo.getDataString());

		// A device id the server does not know gives no position, so the screen shows the
		// no-result toast and finishes.
		AppSession.getInstance(navigation).setDeviceId(999);
		Navigation none = open(Navigation.class, new Intent());
		await(none::isFinishing);
		assertEquals(none.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateHandlersSnapTheCourseToEightHeadings() {
		login(1, "MOTO370", "370370");
		ActivityController<PanoView> baiduScreen = Robolectric.buildActivity(PanoView.class).setup();
		ActivityController<PanoViewG> googleScreen = Robolectric.buildActivity(PanoViewG.class).setup();
		PanoView baidu = baiduScreen.get();
		PanoViewG google = googleScreen.get();
		await(() -> baidu.position != null && google.position != null && google.streetView != null);
		// Pairs of course and expected heading: courses snap to the nearest multiple of 45, so 22
		// gives 0, 23 gives 45, 337 gives 315, and 338 and above wrap to 0.
		int[][] cases = { { 0, 0 }, { 22, 0 }, { 23, 45 }, { 67, 45 }, { 68, 90 }, { 113, 135 }, { 200, 180 },
				{ 247, 225 }, { 292, 270 }, { 293, 315 }, { 337, 315 }, { 338, 0 }, { 359, 0 } };
		for (int[] c : cases) {
			// Both screens keep the course as a string; calling the handler directly applies it at
			// once instead of waiting for the timer.
			baidu.course = google.course = String.valueOf(c[0]);
			baidu.updateHandler.handleMessage(new Message());
			google.updateHandler.handleMessage(new Message());
			assertEquals("course " + c[0], c[1], baidu.panoramaView.getPanoramaHeading(), 0);
			assertEquals("course " + c[0], c[1], google.streetView.getPanoramaCamera().bearing, 0);
		}
		baiduScreen.pause();
		googleScreen.pause();
	}
}
