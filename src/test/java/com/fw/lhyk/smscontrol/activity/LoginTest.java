/*
 * Tests the splash and Login screens. The splash leads to Login, and account and plate logins
 * start Main or Home. Empty fields, a wrong password or a server that is not a tracking server
 * raise toasts and start nothing. Successful logins go through login() in ServerTestBase, which
 * fills the fields, clicks login and returns the next started intent.
 */
package com.fw.lhyk.smscontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTestBase {

	@Test
	public void splashOpensLogin() {
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		// Advances the looper clock three seconds so the splash's queued work has run before the
		// next intent is read.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(Login.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void accountLoginShowsHomeInMain() {
		Intent next = login(0, "demo", "123456");
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		// Robolectric runs no activity embedded in a tab: Home is opened as Main's tab would.
		assertEquals("home", open(Main.class, next).getTabHost().getCurrentTabTag());
		Home home = open(Home.class, new Intent());
		// Waiting on the title text shows that Home has loaded the device status from the server.
		await(() -> ((TextView) home.findViewById(R.id.textView_Title)).getText().toString().startsWith("MOTO370 "));
	}

	@Test
	public void plateLoginShowsHome() {
		Intent next = login(1, "MOTO370", "370370");
		assertEquals(Home.class.getName(), next.getComponent().getClassName());
		// After a plate login, the session's device id must be 101.
		assertEquals(101, AppSession.getInstance(open(Home.class, next)).getDeviceId());
	}

	@Test
	public void emptyFieldsAndWrongPasswordAreRefused() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		EditText server = login.findViewById(R.id.editText_Server);
		// Each row holds server, user name, password and the name of the expected string resource.
		// The last row fills every field but uses a wrong password.
		String[][] cases = { { "", "demo", "1", "server_cannot_be_null" }, { host(), "", "1", "username_cannot_be_null" },
				{ host(), "demo", "", "password_cannot_be_null" }, { host(), "demo", "wrong", "username_or_password_error" } };
		for (String[] c : cases) {
			server.setText(c[0]);
			login.userNameInput.setText(c[1]);
			login.passwordInput.setText(c[2]);
			// Toasts are reset before each click so the latest toast belongs to this case.
			ShadowToast.reset();
			login.findViewById(R.id.button_login).performClick();
			// The resource id is looked up by name because the cases list string names.
			int text = login.getResources().getIdentifier(c[3], "string", login.getPackageName());
			await(() -> login.getString(text).equals(ShadowToast.getTextOfLatestToast()));
		}
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void unreachableServerShowsNetworkError() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// Binding port 0 and then closing the socket yields a local port with nothing listening,
		// so the connection is refused.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		((EditText) login.findViewById(R.id.editText_Server)).setText("127.0.0.1:" + closed.getLocalPort());
		closed.close();
		login.userNameInput.setText("demo");
		login.passwordInput.setText("123456");
		login.findViewById(R.id.button_login).performClick();
		await(() -> login.getString(R.string.waring_internet_error).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		// A server that answers the check with an empty body is no tracking server either.
		((EditText) login.findViewById(R.id.editText_Server)).setText(emptyServer());
		ShadowToast.reset();
		login.findViewById(R.id.button_login).performClick();
		await(() -> login.getString(R.string.waring_internet_error).equals(ShadowToast.getTextOfLatestToast()));
		// The progress dialog shown during the check must be dismissed on this error path too.
		assertFalse(login.progressDialog.isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
