package com.fw.lhyk.smscontrol.activity;

/**
 * Counts progress up to the server's score, one point every 20 ms, handing each value to the
 * handler; an interrupt ends it.
 */
class RefreshRunnable implements Runnable {
	final DeviceOBD obd;

	RefreshRunnable(DeviceOBD obd) {
		this.obd = obd;
	}

	@Override
	public void run() {
		try {
			while (obd.progress < obd.score) {
				Thread.sleep(20);
				obd.progress++;
				obd.handler.obtainMessage(0, obd.progress, 0).sendToTarget();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
