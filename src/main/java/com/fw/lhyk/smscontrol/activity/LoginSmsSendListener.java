/*
 * Send button of the register dialog: it reads the password and phone fields and, when both are
 * non-empty, sends one SMS to that phone with sent and delivery broadcasts, then shows a sending
 * spinner. If either field is empty the register dialog is shown again instead.
 */
package com.fw.lhyk.smscontrol.activity;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.fw.lhyk.R;

/**
 * 发送SMS
 */
class LoginSmsSendListener implements DialogInterface.OnClickListener {

  final Login login;

  private final EditText passwordInput;

  private final EditText phoneInput;

  LoginSmsSendListener(Login login, EditText passwordInput, EditText phoneInput) {
    this.login = login;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    String password = passwordInput.getText().toString();
    String phone = phoneInput.getText().toString();
    if (password.length() == 0) {
      login.showRegisterDialog();
    } else if (phone.length() == 0) {
      login.showRegisterDialog();
    } else {
      // Body is comma separated, e.g. password 123456 and phone 5551234 give pw,123456,zx,5551234.
      String content = "pw," + password + ",zx," + phone;
      SmsManager smsManager = SmsManager.getDefault();
      // The outcome is reported through broadcasts with Login.SEND_ACTION and
      // Login.DELIVERY_ACTION, so receivers registered for those actions decide what happens next.
      Intent sentIntent = new Intent(Login.SEND_ACTION);
      PendingIntent sentPI = PendingIntent.getBroadcast(login, 0, sentIntent, 0);
      Intent deliveryIntent = new Intent(Login.DELIVERY_ACTION);
      PendingIntent deliveryPI = PendingIntent.getBroadcast(login, 0, deliveryIntent, 0);
      smsManager.sendTextMessage(phone, null, content, sentPI, deliveryPI);
      // The spinner is stored in Login.progressDialog and cannot be cancelled by the user, so
      // other code must dismiss it.
      login.progressDialog = new ProgressDialog(login);
      login.progressDialog.setMessage(login.getResources().getString(R.string.command_sending));
      login.progressDialog.setCancelable(false);
      login.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      login.progressDialog.show();
    }

  }
}
