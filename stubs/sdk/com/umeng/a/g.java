// Stand-in for the Umeng analytics agent (obfuscated name): statistics are not collected.
package com.umeng.a;

import android.content.Context;

public class g {

	/** onPause */
	public static void a(Context context) {
	}

	/** onResume */
	public static void b(Context context) {
	}

	/** onProfileSignIn(provider, id) */
	public static void b(String provider, String id) {
	}

	/** onProfileSignIn(id) */
	public static void c(String id) {
	}
}
