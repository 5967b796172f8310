/*
 * Tab container with a single tab, titled with the app name, whose content is Home. It intercepts
 * the back key: the first key-down press opens an exit confirmation, and MainExitListener and
 * MainDismissListener handle its buttons.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TabHost;

import com.fw.lhyk.R;

/**
 * The account login's main screen: a tab holding Home.
 */
public class Main extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator(getString(R.string.app_name))
				.setContent(new Intent(this, Home.class)));
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Repeat count 0 keeps a held back key from opening a dialog on each repeat; key-up events
		// and other keys fall through to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage(R.string.sure_to_exit)
					.setPositiveButton(R.string.confirm, new MainExitListener(this))
					.setNegativeButton(R.string.cancel, new MainDismissListener(this)).create().show();
			// Returning true consumes the press, so the activity is not closed before the user
			// answers.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
