/*
 * Counts started activities across the whole app and calls AppStateHelper.onResume each time the
 * count rises from zero, which marks the app returning to the foreground. init must run once with
 * the Application before the count is meaningful.
 */
package com.vellafen.cloudsay.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vellafen.cloudsay.data.AppStateHelper;

/**
 * 监听应用前后台状态
 */
public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {

	private static ForegroundMonitor instance;
	/**
	 * Number of activities between onStart and onStop.
	 */
	private int started;

	// 只注册一次
	public static synchronized void init(Application app) {
		// A second init call does nothing, so the callbacks are never registered twice.
		if (instance == null) {
			instance = new ForegroundMonitor();
			app.registerActivityLifecycleCallbacks(instance);
		}
	}

	// 回到前台时清除消息通知
	@Override
	public void onActivityStarted(Activity activity) {
		// Post-increment compares the old value. The count going from 0 to 1 triggers the call.
		// Moving from activity A to B starts B before A stops, so the count goes 1, 2, 1 and does
		// not trigger.
		if (started++ == 0) {
			AppStateHelper.onResume();
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		started--;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
