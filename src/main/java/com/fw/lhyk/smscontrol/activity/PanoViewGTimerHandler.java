package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;

/**
 * Counts down remainingSeconds once per message. At zero or below it requests tracking and reloads
 * remainingSeconds from refreshInterval.
 */
class PanoViewGTimerHandler extends Handler {
    final PanoViewG activity;

    PanoViewGTimerHandler(PanoViewG panoViewG) {
        this.activity = panoViewG;
    }

    @Override
    public void handleMessage(android.os.Message message) {
        try {
            super.handleMessage(message);
            this.activity.remainingSeconds--;
            if (this.activity.remainingSeconds <= 0) {
                this.activity.requestTracking();
                this.activity.remainingSeconds = this.activity.refreshInterval;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
