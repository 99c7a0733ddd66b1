// Stand-in for the Umeng analytics agent: statistics are not collected.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onProfileSignIn(String provider, String id) {
	}

	public static void onProfileSignIn(String id) {
	}
}
