/*
 * Loop for a background thread that sends message 0 to PanoViewG's pollHandler about once a
 * second. It ends only when an interrupt makes sleep throw.
 */
package com.fw.lhyk.smscontrol.activity;

class PanoViewGTickRunnable implements Runnable {
    final PanoViewG activity;

    PanoViewGTickRunnable(PanoViewG panoViewG) {
        this.activity = panoViewG;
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
