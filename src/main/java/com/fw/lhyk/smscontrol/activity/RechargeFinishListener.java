/*
 * Click listener that closes the Recharge activity.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class RechargeFinishListener implements View.OnClickListener {
    final Recharge activity;

    RechargeFinishListener(Recharge recharge) {
        this.activity = recharge;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
