/*
 * Lowers PanoView's remainingSeconds by one for each message. Once it reaches zero or below, it
 * requests tracking and restarts the count from refreshInterval.
 */
package com.fw.lhyk.smscontrol.activity;

import android.os.Handler;

class PanoViewTimerHandler extends Handler {
    final PanoView activity;

    PanoViewTimerHandler(PanoView panoView) {
        this.activity = panoView;
    }

    @Override
    public void handleMessage(android.os.Message message) {
        try {
            super.handleMessage(message);
            this.activity.remainingSeconds--;
            if (this.activity.remainingSeconds <= 0) {
                this.activity.requestTracking();
                // The reset comes after the request; with refreshInterval 5 and one message per
                // second, tracking is requested every 5 messages, while 0 or less requests it
                // every time.
                this.activity.remainingSeconds = this.activity.refreshInterval;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
