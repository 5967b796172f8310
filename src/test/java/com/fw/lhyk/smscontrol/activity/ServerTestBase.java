package com.fw.lhyk.smscontrol.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fw.lhyk.R;
import com.fw.stub.TrackingServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the stand-in server for each test and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

	protected TrackingServer server;
	private HttpServer empty;
	private static final List<ActivityController<?>> OPENED = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		server = TrackingServer.start(0, "stubs/server/tracker-data.json");
	}

	@After
	public void stopServer() {
		for (ActivityController<?> controller : OPENED) {
			controller.pause();
		}
		OPENED.clear();
		server.stop();
		if (empty != null) {
			empty.stop(0);
		}
	}

	/** Starts a server that is no tracking server: it answers every request with an empty body. */
	protected String emptyServer() throws IOException {
		empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		empty.start();
		return "127.0.0.1:" + empty.getAddress().getPort();
	}

	protected String host() {
		return "127.0.0.1:" + server.port();
	}

	/**
	 * Runs the main looper, its clock keeping pace, until the condition holds: replies come from
	 * other threads. The main thread must never be blocked for seconds.
	 */
	protected static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			long start = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (System.currentTimeMillis() - start > 4000) {
				throw new AssertionError("main thread blocked");
			}
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Logs in on the Login screen (tab 0 account, 1 plate) and returns the screen it opened. */
	protected Intent login(int tab, String name, String password) {
		ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
		Login login = controller.get();
		login.getTabHost().setCurrentTab(tab);
		((EditText) login.findViewById(R.id.editText_Server)).setText(host());
		login.userNameInput.setText(name);
		login.passwordInput.setText(password);
		login.findViewById(R.id.button_login).performClick();
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity();
	}

	/** Opens the screen; it is paused after the test, which ends the threads it runs. */
	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		OPENED.add(controller);
		return controller.get();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}
}
