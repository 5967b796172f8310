package com.fw.loader;

import android.view.View;

/**
 * Hands loaded data to a screen once it is ready for it.
 */
public class DataLoader {

	public interface OnLoadedListener {
		void onLoaded();
	}

	/** Calls the listener once the map view is attached and laid out, so it can draw what it gets. */
	public static void whenReady(View mapView, final OnLoadedListener listener) {
		mapView.post(new Runnable() {
			@Override
			public void run() {
				listener.onLoaded();
			}
		});
	}
}
