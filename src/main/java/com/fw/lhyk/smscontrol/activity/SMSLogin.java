package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.fw.lhyk.R;

/**
 * Entry to SMS control: the password kept on the phone opens the list of the phone's own devices.
 */
public class SMSLogin extends Activity {
    EditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.smslogin);
        passwordEditText = (EditText) findViewById(R.id.editText_Password);
        findViewById(R.id.button_login).setOnClickListener(new SMSLoginSubmitListener(this));
        findViewById(R.id.button_password).setOnClickListener(new SMSLoginPasswordListener(this));
        findViewById(R.id.button_back).setOnClickListener(new SMSLoginBackListener(this));
    }
}
