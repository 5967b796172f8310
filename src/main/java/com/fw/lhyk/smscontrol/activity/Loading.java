/*
 * Splash activity that builds its own centred text view instead of inflating a layout. Two seconds
 * after onCreate it runs LoadingStartTask through LoadingToLoginHandler.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.fw.lhyk.R;

/**
 * Splash screen: shows the app's name, then opens Login.
 */
public class Loading extends Activity {

	Handler handler = new LoadingToLoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView splash = new TextView(this);
		splash.setText(R.string.app_name);
		splash.setTextSize(28);
		splash.setGravity(android.view.Gravity.CENTER);
		setContentView(splash);
		// The delay is in milliseconds, and the task gets this activity.
		handler.postDelayed(new LoadingStartTask(this), 2000);
	}
}
