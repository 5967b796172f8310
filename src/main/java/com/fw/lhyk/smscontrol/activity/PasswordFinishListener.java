/*
 * Click listener that closes the Password activity without submitting anything.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class PasswordFinishListener implements View.OnClickListener {
    final Password activity;

    PasswordFinishListener(Password password) {
        this.activity = password;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
