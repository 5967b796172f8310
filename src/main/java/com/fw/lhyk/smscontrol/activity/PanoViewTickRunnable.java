/*
 * Loop for a background thread that posts message 0 to PanoView's pollHandler roughly every
 * second. It returns only when an interrupt makes sleep throw.
 */
package com.fw.lhyk.smscontrol.activity;

class PanoViewTickRunnable implements Runnable {
    final PanoView activity;

    PanoViewTickRunnable(PanoView panoView) {
        this.activity = panoView;
    }

    @Override
    public void run() {
        while (true) {
            try {
                this.activity.pollHandler.sendEmptyMessage(0);
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
