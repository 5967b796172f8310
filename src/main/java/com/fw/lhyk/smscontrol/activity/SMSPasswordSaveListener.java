/*
 * Saves a new password from the password-change screen into AppSession after checks made in order:
 * the old password is not empty, the new password is not empty and matches its confirmation, and
 * the old password is correct. The first failing check shows its own toast. On success the screen
 * closes.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;

class SMSPasswordSaveListener implements View.OnClickListener {

	final SMSPassword password;
	
	SMSPasswordSaveListener(SMSPassword password) {
		this.password = password;
	}

    @Override
    public void onClick(View v) {
    	String oldPwd = password.passwordEditText.getText().toString().trim();
    	String newPwd = password.newPasswordEditText.getText().toString().trim();
    	String confPwd = password.confirmPasswordEditText.getText().toString().trim();
    	if(oldPwd == null || oldPwd.length() == 0){
			Toast.makeText(password, R.string.password_cannot_be_null, 3000).show();
		}else if(newPwd == null || newPwd.length() == 0){
			Toast.makeText(password, R.string.New_password_cannot_be_empty, 3000).show();
		}else if(!confPwd.equals(newPwd)){
			// All three values were trimmed, so "ab " and "ab" count as matching.
			Toast.makeText(password, R.string.Both_passwords_do_not_match_Try_again, 3000).show();
		}else if(((AppSession.getInstance(password).getPassword() == null || AppSession.getInstance(password).getPassword().length() == 0) && oldPwd.equals("123456")) || oldPwd.equals(AppSession.getInstance(password).getPassword())){
			// the default password is only accepted while no password is stored
			AppSession.getInstance(password).setPassword(newPwd);
    		password.finish();
    	}else{
			// Reached when the old input matches neither the stored password nor, while none is
			// stored, the default 123456.
			Toast.makeText(password, R.string.Password_error, 3000).show();
		}
    }
}
