/*
 * Boots the app from its launcher intent under Robolectric with native graphics, against the
 * TrackingServer that ServerTestBase starts. It follows the splash to the screen the splash starts
 * and saves a PNG of that screen.
 */
package com.fw.lhyk.smscontrol.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way the launcher does, next to the stand-in server, and leaves a screenshot
 * of the screen it reached (target/screen.png). Run by the README's start command; not a test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter extends ServerTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("Stand-in server on " + host() + " (type it as the server on Login)");
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.fw.lhyk");
		Activity splash = Robolectric.buildActivity(Loading.class, launch).setup().get();
		// Advances the main looper clock by three seconds so work the splash has queued runs
		// before its next intent is read. Without this, getNextStartedActivity may return null.
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The class named in the started intent is looked up at run time, so whichever screen the
		// splash chose gets built and drawn.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// The decor view is drawn without being shown in a real window. It is therefore measured
		// and laid out at exactly 480 by 800 so it fills the bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		root.draw(new Canvas(bitmap));
		// FileOutputStream does not create directories, so target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen reached: " + screen.getClass().getSimpleName() + " (target/screen.png)");
	}
}
