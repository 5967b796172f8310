/*
 * Asks the Alipay SDK whether an Alipay account exists, then posts the boolean back through the
 * Recharge activity's handler so the answer is handled on that handler's thread.
 */
package com.fw.lhyk.smscontrol.activity;

import com.alipay.sdk.app.PayTask;

class AlipayAccountCheckRunnable implements Runnable {
    final Recharge activity;

    AlipayAccountCheckRunnable(Recharge recharge) {
        this.activity = recharge;
    }

    @Override // java.lang.Runnable
    public void run() {
        boolean checkAccountIfExist = new PayTask(this.activity).checkAccountIfExist();
        android.os.Message message = new android.os.Message();
        // Code 2 marks an account-check result.
        message.what = 2;
        message.obj = checkAccountIfExist;
        this.activity.handler.sendMessage(message);
    }
}
