package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.view.View;

/**
 * Back button: finishes the screen it was built with.
 */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
