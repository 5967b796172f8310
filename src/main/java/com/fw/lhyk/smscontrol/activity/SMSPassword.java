/*
 * Password change screen that inflates current, new and confirm password fields and hands this
 * activity to separate back and confirm listeners; the activity itself checks and sends nothing.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.fw.lhyk.R;

/**
 * Password change form. The fields have package access, which lets SMSPasswordSaveListener in
 * this package read them.
 */
public class SMSPassword extends Activity {
    EditText passwordEditText;
    EditText newPasswordEditText;
    EditText confirmPasswordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.smspassword);
        // When a launcher start is not the task root, the activity finishes before its fields are
        // bound, so they stay null.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        passwordEditText = (EditText) findViewById(R.id.editText_Password);
        newPasswordEditText = (EditText) findViewById(R.id.editText_NewPassword);
        confirmPasswordEditText = (EditText) findViewById(R.id.editText_ConfirmPassword);
        findViewById(R.id.button_back).setOnClickListener(new SMSPasswordBackListener(this));
        // The fields are bound before this listener is attached, so a confirm click finds them
        // set.
        findViewById(R.id.button_Confirm).setOnClickListener(new SMSPasswordSaveListener(this));
    }
}
