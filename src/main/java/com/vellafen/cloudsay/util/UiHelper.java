/*
 * Gives code without an Activity access to the application Context through the BaseApplication
 * singleton.
 */
package com.vellafen.cloudsay.util;

import android.content.Context;

import com.vellafen.cloudsay.application.BaseApplication;

public class UiHelper {

	// 应用的Context
	public static Context getContext() {
		return BaseApplication.getInstance();
	}
}
