// Stand-in for the andbase timing log helper.
package com.ab.util;

import android.content.Context;
import android.util.Log;

public class AbLogUtil {

	private static long startTime = System.currentTimeMillis();

	/** Marks the start time for a later d(Context, String, boolean). */
	public static void prepareLog(Context context) {
		startTime = System.currentTimeMillis();
	}

	public static void d(Context context, String msg, boolean printTime) {
		String tag = context == null ? "AbLogUtil" : context.getClass().getSimpleName();
		if (printTime) {
			Log.d(tag, msg + ":" + (System.currentTimeMillis() - startTime) + "ms");
		} else {
			Log.d(tag, msg);
		}
	}
}
