/*
 * Sends orderInfo to the Alipay SDK to pay, then posts the returned result string through the
 * Recharge activity's handler so the outcome is handled on that handler's thread.
 */
package com.fw.lhyk.smscontrol.activity;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final Recharge activity;
    private final String orderInfo;

    AlipayPayRunnable(Recharge recharge, String str) {
        this.activity = recharge;
        this.orderInfo = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        String pay = new PayTask(this.activity).pay(this.orderInfo);
        android.os.Message message = new android.os.Message();
        // Code 1 marks a payment result; the raw result string goes in obj.
        message.what = 1;
        message.obj = pay;
        this.activity.handler.sendMessage(message);
    }
}
