/*
 * Handles Alipay results for the Recharge screen. Code 1 carries the raw payment result string and
 * code 2 the account-check boolean, matching what AlipayPayRunnable and AlipayAccountCheckRunnable
 * send. A successful payment opens PayStatus for the pending order, and an existing account starts
 * the payment.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.fw.gps.model.PayResult;
import com.fw.lhyk.R;

class RechargeResultHandler extends Handler {
    final Recharge activity;

    RechargeResultHandler(Recharge recharge) {
        this.activity = recharge;
    }

    @Override // android.os.Handler
    public void handleMessage(android.os.Message message) {
        switch (message.what) {
            case 1:
                PayResult payResult = new PayResult((String) message.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // "9000" opens PayStatus with the activity's pendingResponse as orderID. "8000"
                // only shows an in-progress toast. Any other status, including null, is reported
                // as a failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Intent intent = new Intent(this.activity, PayStatus.class);
                    intent.putExtra("orderID", this.activity.pendingResponse);
                    this.activity.startActivity(intent);
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this.activity, R.string.paying, 0).show();
                    return;
                } else {
                    Toast.makeText(this.activity, R.string.failure_pay, 0).show();
                    return;
                }
            case 2:
                // The Boolean is compared through its string form, which is "true" only for true.
                if (message.obj.toString().equals("true")) {
                    this.activity.startAlipayPay();
                    return;
                } else {
                    Toast.makeText(this.activity, R.string.noalipay, 0).show();
                    return;
                }
            default:
                return;
        }
    }
}
