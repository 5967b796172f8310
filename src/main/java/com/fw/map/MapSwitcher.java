package com.fw.map;

import android.content.Context;

/**
 * Records the map engine that Login chose: 1 Baidu, 2 Google, 3 AMap, 4 Google chosen but not
 * usable on this phone.
 */
public class MapSwitcher {

	public static void switchMap(Context context, int engine, int version) {
		context.getSharedPreferences("map", Context.MODE_PRIVATE).edit().putInt("engine", engine).commit();
	}

	public static int getEngine(Context context) {
		return context.getSharedPreferences("map", Context.MODE_PRIVATE).getInt("engine", 1);
	}
}
