/*
 * Validates the Password activity's change-password form and, if it passes, sends the change as a
 * CommandRequestTask. All fields are trimmed, and the checks run in order, stopping at the first
 * failure with a toast. Login type 0 changes the user account's password; any other type changes
 * the device's. Either way the Password activity receives the server reply.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.gps.util.CommandRequestTask;
import com.fw.lhyk.R;

import java.util.HashMap;

class PasswordSubmitListener implements View.OnClickListener {
    final Password activity;

    PasswordSubmitListener(Password password) {
        this.activity = password;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.oldPassword.getText().toString().trim().length() == 0) {
            Toast.makeText(this.activity, R.string.old_password_cannot_be_empty, 3000).show();
        } else if (this.activity.newPassword.getText().toString().trim().length() == 0) {
            Toast.makeText(this.activity, R.string.new_password_cannot_be_empty, 3000).show();
        } else if (this.activity.newPassword.getText().toString().trim().length() < 6) {
            Toast.makeText(this.activity, R.string.new_password_length_error, 3000).show();
        } else if (!this.activity.confirmPassword.getText().toString().trim().equals(this.activity.newPassword.getText().toString().trim())) {
            Toast.makeText(this.activity, R.string.confirm_password_error, 3000).show();
        } else if (AppSession.getInstance(this.activity).getLoginType() == 0) {
            // The two branches differ only in the remote method name and in whether UserID or
            // DeviceID identifies the account.
            CommandRequestTask task = new CommandRequestTask(this.activity, 0, true, "UpdateUserPass");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("UserID", AppSession.getInstance(this.activity).getUserId());
            hashMap.put("OldPass", this.activity.oldPassword.getText().toString().trim());
            hashMap.put("NewPass", this.activity.newPassword.getText().toString().trim());
            // The Password activity itself gets the result of the request.
            task.setResultListener(this.activity);
            task.request(hashMap);
        } else {
            CommandRequestTask task = new CommandRequestTask(this.activity, 0, true, "UpdateDevicePass");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("DeviceID", AppSession.getInstance(this.activity).getDeviceId());
            hashMap.put("OldPass", this.activity.oldPassword.getText().toString().trim());
            hashMap.put("NewPass", this.activity.newPassword.getText().toString().trim());
            task.setResultListener(this.activity);
            task.request(hashMap);
        }
    }
}
