/*
 * Back button of the login screen: finishes the login activity and returns to the screen below it.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class SMSLoginBackListener implements View.OnClickListener {

    final SMSLogin login;

    SMSLoginBackListener(SMSLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.finish();
    }
}
