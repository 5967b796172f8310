/*
 * From the login screen, opens the password-change screen through an explicit intent to
 * SMSPassword; the login activity is not finished.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

class SMSLoginPasswordListener implements View.OnClickListener {
    final SMSLogin login;

    SMSLoginPasswordListener(SMSLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(login, SMSPassword.class);
        login.startActivity(intent);
    }
}
