/*
 * Click listener that closes the PayStatus activity.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class PayStatusFinishListener implements View.OnClickListener {
    final PayStatus activity;

    PayStatusFinishListener(PayStatus payStatus) {
        this.activity = payStatus;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
