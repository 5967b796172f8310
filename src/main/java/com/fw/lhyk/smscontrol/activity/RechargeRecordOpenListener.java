/*
 * Click listener on the Recharge screen that opens the RechargeRecord screen with no extras,
 * without finishing Recharge.
 */
package com.fw.lhyk.smscontrol.activity;

import android.content.Intent;
import android.view.View;

class RechargeRecordOpenListener implements View.OnClickListener {
    final Recharge activity;

    RechargeRecordOpenListener(Recharge recharge) {
        this.activity = recharge;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, RechargeRecord.class));
    }
}
