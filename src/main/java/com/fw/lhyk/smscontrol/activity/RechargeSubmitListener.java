/*
 * Submit handler for the Recharge screen. It reads the amount field and, if it parses as a number,
 * asks the activity to request payment for the session's user and device, using the device phone
 * shown on screen.
 */
package com.fw.lhyk.smscontrol.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fw.gps.util.AppSession;
import com.fw.lhyk.R;

class RechargeSubmitListener implements View.OnClickListener {
    final Recharge activity;

    RechargeSubmitListener(Recharge recharge) {
        this.activity = recharge;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Empty or non-numeric amounts, such as a lone ".", ask for the amount again.
        if (TextUtils.isEmpty(((EditText) this.activity.findViewById(R.id.et_rechargeamount)).getText().toString().trim())) {
            Toast.makeText(this.activity, R.string.inputamount, 3000).show();
            return;
        }
        try {
            // Arguments are the user id, device id, parsed amount, the fixed "1", the trimmed
            // phone text and an empty string; " 12.5 " becomes 12.5, and zero or negative amounts
            // pass through unchanged.
            this.activity.requestPayment(AppSession.getInstance(this.activity).getUserId(), AppSession.getInstance(this.activity).getDeviceId(), Double.valueOf(((EditText) this.activity.findViewById(R.id.et_rechargeamount)).getText().toString().trim()).doubleValue(), "1", ((TextView) this.activity.findViewById(R.id.tv_devicephone)).getText().toString().trim(), "");
        } catch (NumberFormatException e) {
            Toast.makeText(this.activity, R.string.inputamount, 3000).show();
        }
    }
}
