/*
 * Sends a password change to the server and, once the server accepts it, stores the new password
 * in AppSession. onCreate binds the three inputs and passes the activity to
 * PasswordSubmitListener. The reply comes back to onCommandResult, because this activity is the
 * result listener. On success the new password is read again from newPassword when the reply
 * arrives, then trimmed and saved.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the account's password (account login) or the device's (plate login) on the server;
 * PasswordSubmitListener checks the form and sends it.
 */
public class Password extends Activity implements CommandRequestTask.CommandResultListener {
    EditText oldPassword;
    EditText newPassword;
    EditText confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.smspassword);
        oldPassword = (EditText) findViewById(R.id.editText_Password);
        newPassword = (EditText) findViewById(R.id.editText_NewPassword);
        confirmPassword = (EditText) findViewById(R.id.editText_ConfirmPassword);
        findViewById(R.id.button_Confirm).setOnClickListener(new PasswordSubmitListener(this));
        findViewById(R.id.button_back).setOnClickListener(new PasswordFinishListener(this));
    }

    @Override
    public void onCommandResult(String method, int id, String result) {
        try {
            // 0 stored; anything else (1: wrong old password) is refused.
            if (new JSONObject(result).getInt("state") == 0) {
                // trim removes spaces at both ends, so " ab12 " is stored as "ab12".
                AppSession.getInstance(this).setPassword(newPassword.getText().toString().trim());
                Toast.makeText(this, R.string.password_changed, 3000).show();
                // The screen closes only on success; after a refusal it stays open so the user can
                // try again.
                finish();
            } else {
                Toast.makeText(this, R.string.Password_error, 3000).show();
            }
        } catch (JSONException e) {
            // A reply that can't be parsed is only logged, with no toast, and the form stays as it
            // was.
            e.printStackTrace();
        }
    }
}
