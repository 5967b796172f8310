package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class LoginBackListener implements View.OnClickListener {

    final SMSLogin login;

    LoginBackListener(SMSLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        // Closes the login screen and returns to whatever is below it.
        login.finish();
    }
}
