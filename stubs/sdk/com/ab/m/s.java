// Stand-in for the andbase timing log helper.
package com.ab.m;

import android.content.Context;
import android.util.Log;

public class s {

	private static long startTime = System.currentTimeMillis();

	/** Marks the start time for a later a(Context, String, boolean). */
	public static void a(Context context) {
		startTime = System.currentTimeMillis();
	}

	public static void a(Context context, String msg, boolean printTime) {
		String tag = context == null ? "s" : context.getClass().getSimpleName();
		if (printTime) {
			Log.d(tag, msg + ":" + (System.currentTimeMillis() - startTime) + "ms");
		} else {
			Log.d(tag, msg);
		}
	}
}
