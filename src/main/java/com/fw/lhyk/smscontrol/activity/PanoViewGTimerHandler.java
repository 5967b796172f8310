package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;

/**
 * Counts down tiltLevel once per message. At zero or below it requests tracking and reloads
 * tiltLevel from zoomLevel.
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
            this.activity.tiltLevel--;
            if (this.activity.tiltLevel <= 0) {
                this.activity.requestTracking();
                this.activity.tiltLevel = this.activity.zoomLevel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
