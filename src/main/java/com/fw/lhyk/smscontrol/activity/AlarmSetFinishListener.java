/*
 * Click listener that finishes the AlarmSet activity it was built with whenever its view is
 * tapped.
 */
package com.fw.lhyk.smscontrol.activity;

import android.view.View;

class AlarmSetFinishListener implements View.OnClickListener {
    final AlarmSet alarmSet;

    AlarmSetFinishListener(AlarmSet alarmSet) {
        this.alarmSet = alarmSet;
    }

    @Override
    public void onClick(View v) {
        alarmSet.finish();
    }
}
