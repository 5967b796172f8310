package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class PasswordBackListener implements View.OnClickListener {

    final SMSPassword password;

    PasswordBackListener(SMSPassword password) {
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // Closes the change screen without touching the stored password.
        password.finish();
    }
}
