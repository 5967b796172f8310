/*
 * Checks the typed password on the login screen against the one kept in AppSession and opens the
 * device list when it passes. Otherwise a toast reports an empty or a wrong password.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;

class SMSLoginSubmitListener implements View.OnClickListener {

    final SMSLogin login;

    SMSLoginSubmitListener(SMSLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        String password = login.passwordEditText.getText().toString().trim();
        // The input was trimmed first, so text made only of spaces counts as empty.
        if (password == null || password.length() == 0) {
            Toast.makeText(login, R.string.password_cannot_be_null, 3000).show();
        } else {

            // the default password is only accepted while no password is stored
            if ((AppSession.getInstance(login).getPassword() != null && AppSession.getInstance(login).getPassword().length() != 0 || !password.equals("123456")) && !password.equals(AppSession.getInstance(login).getPassword())) {
                // Rejected when the input differs from the stored password and either a password
                // is stored or the input is not 123456; with stored abc, typing 123456 fails and
                // typing abc passes.
                Toast.makeText(login, R.string.Password_error, 3000).show();
            } else {
                Intent intent = new Intent();
                intent.setClass(login, SMSDeviceList.class);
                login.startActivity(intent);
            }
        }
    }
}
