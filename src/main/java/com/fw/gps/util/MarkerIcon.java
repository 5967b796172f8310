package com.fw.gps.util;

import com.fw.lhyk.R;

/**
 * The map marker for a device: its colour tells the status (moving, stationary, other) and its
 * arrow the heading, snapped to eight directions.
 */
public class MarkerIcon {

	private static final int[] MOVING = { R.drawable.marker_moving_0, R.drawable.marker_moving_45,
			R.drawable.marker_moving_90, R.drawable.marker_moving_135, R.drawable.marker_moving_180,
			R.drawable.marker_moving_225, R.drawable.marker_moving_270, R.drawable.marker_moving_315 };
	private static final int[] STATIONARY = { R.drawable.marker_stationary_0, R.drawable.marker_stationary_45,
			R.drawable.marker_stationary_90, R.drawable.marker_stationary_135, R.drawable.marker_stationary_180,
			R.drawable.marker_stationary_225, R.drawable.marker_stationary_270, R.drawable.marker_stationary_315 };
	private static final int[] OFFLINE = { R.drawable.marker_offline_0, R.drawable.marker_offline_45,
			R.drawable.marker_offline_90, R.drawable.marker_offline_135, R.drawable.marker_offline_180,
			R.drawable.marker_offline_225, R.drawable.marker_offline_270, R.drawable.marker_offline_315 };

	/** status is the server's status code ("1" moving, "2" stationary, others offline), maybe with "-" and a time. */
	public static int getResId(int course, String status) {
		int heading = (int) Math.round(((course % 360 + 360) % 360) / 45.0) % 8;
		String code = status == null ? "" : status.split("-")[0].trim();
		if (code.equals("1")) {
			return MOVING[heading];
		} else if (code.equals("2")) {
			return STATIONARY[heading];
		}
		return OFFLINE[heading];
	}
}
