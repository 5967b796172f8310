/*
 * Robolectric tests of the account screens against the test server. They check that UserInfo shows
 * the account fields or an error toast. They check the Password form's validation toasts, and a
 * password change for both login tabs. After each change, the old password must no longer open
 * Login.
 */
package com.fw.lhyk.smscontrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ServerTestBase {

	/**
	 * Cast to TextView, so the id must name a TextView on the UserInfo screen.
	 */
	private static String text(UserInfo info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	@Test
	public void userInfoShowsTheAccountOrTheError() {
		login(0, "demo", "123456");
		UserInfo info = open(UserInfo.class, new Intent());
		// The address is awaited first because the fields fill in only after the reply arrives.
		// The other five fields are joined so that one assert shows every value.
		await(() -> text(info, R.id.textView_address).equals("1 Harbour Road, Shenzhen"));
		assertEquals("Demo Transport Co.|demo|Li Wei|13900001001|demo@example.com",
				String.join("|", text(info, R.id.textView_customername), text(info, R.id.textView_username),
						text(info, R.id.textView_contact), text(info, R.id.textView_contactphone), text(info, R.id.textView_email)));
		click(info, R.id.button_back);
		assertTrue(info.isFinishing());
		// With user id 9999 in the session, the next UserInfo load must end in the getdataerror
		// toast.
		AppSession.getInstance(info).setUserId(9999);
		open(UserInfo.class, new Intent());
		await(() -> info.getString(R.string.getdataerror).equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Toasts are reset first, so the latest toast can only come from this submit.
	 */
	private static void submit(Password form, String old, String pass, String confirm) {
		ShadowToast.reset();
		form.oldPassword.setText(old);
		form.newPassword.setText(pass);
		form.confirmPassword.setText(confirm);
		click(form, R.id.button_Confirm);
	}

	@Test
	public void passwordFormRules() throws Exception {
		login(0, "demo", "123456");
		Password form = open(Password.class, new Intent());
		// Each row holds the old, new and confirm text and the name of the expected string
		// resource. A blank " " must count as empty, and "65432", with 5 characters, must give the
		// length error.
		String[][] cases = { { "", "654321", "654321", "old_password_cannot_be_empty" },
				{ "123456", " ", "", "new_password_cannot_be_empty" }, { "123456", "65432", "65432", "new_password_length_error" },
				{ "123456", "654321", "654329", "confirm_password_error" } };
		for (String[] c : cases) {
			submit(form, c[0], c[1], c[2]);
			// The expected message is looked up by resource name at run time.
			int text = form.getResources().getIdentifier(c[3], "string", form.getPackageName());
			assertEquals(form.getString(text), ShadowToast.getTextOfLatestToast());
		}
		// Locked on the server's data while it is read. The stored password must still be the
		// original after all four rejected submits.
		synchronized (server.data()) {
			assertEquals("123456", server.data().getJSONArray("users").getJSONObject(0).getString("password"));
		}
	}

	@Test
	public void passwordChangeByAccountAndByPlate() {
		// Each row holds the tab, name and password, and the error Login shows when the old
		// password is reused on that tab.
		Object[][] logins = { { 0, "demo", "123456", R.string.username_or_password_error },
				{ 1, "TRK123", "123123", R.string.plate_or_password_error } };
		for (Object[] l : logins) {
			int tab = (Integer) l[0];
			login(tab, (String) l[1], (String) l[2]);
			Password form = open(Password.class, new Intent());
			submit(form, "wrong1", "654321", "654321");
			await(() -> form.getString(R.string.Password_error).equals(ShadowToast.getTextOfLatestToast()));
			submit(form, (String) l[2], "654321", "654321");
			await(() -> form.getString(R.string.password_changed).equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(form.isFinishing());
			assertEquals("654321", AppSession.getInstance(form).getPassword());

			// A fresh Login screen tries the old password. It must show the error and start no
			// activity.
			Login login = Robolectric.buildActivity(Login.class).setup().get();
			login.getTabHost().setCurrentTab(tab);
			((EditText) login.findViewById(R.id.editText_Server)).setText(host());
			login.userNameInput.setText((String) l[1]);
			login.passwordInput.setText((String) l[2]);
			click(login, R.id.button_login);
			await(() -> login.getString((Integer) l[3]).equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(null, shadowOf(login).getNextStartedActivity());
			// The round ends by logging in with the new password.
			login(tab, (String) l[1], "654321");
		}
	}
}
