/*
 * Back button of the password-change screen: finishes it without saving, so the stored password
 * stays as it was.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class SMSPasswordBackListener implements View.OnClickListener {

    final SMSPassword password;

    SMSPasswordBackListener(SMSPassword password) {
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        password.finish();
    }
}
