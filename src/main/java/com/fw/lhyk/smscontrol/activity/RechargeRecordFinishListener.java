/*
 * Click listener that closes the RechargeRecord activity.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class RechargeRecordFinishListener implements View.OnClickListener {
    final RechargeRecord activity;

    RechargeRecordFinishListener(RechargeRecord rechargeRecord) {
        this.activity = rechargeRecord;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
