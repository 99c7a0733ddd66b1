// Stand-in for the Bugly crash reporter bundled with the IM SDK: nothing is reported.
package com.tencent.bugly.imsdk.crashreport;

import android.content.Context;

public class CrashReport {

	public static void initCrashReport(Context context, String appId, boolean debug) {
	}
}
