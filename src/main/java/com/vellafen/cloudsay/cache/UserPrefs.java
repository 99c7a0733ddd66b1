/*
 * Typed getters and setters over the shared SharedPrefsStore for IM login and notification
 * settings. Each key has a fixed type and default. A value stored under a key with another type
 * makes the matching getter throw ClassCastException.
 */
package com.vellafen.cloudsay.cache;

import android.content.Context;

import com.vellafen.cloudsay.application.ImManager;

/**
 * IM登录和设置信息，存于SharedPrefsStore
 */
public class UserPrefs {

	private static final String USER_ID = "userId";
	private static final String USER_SIG = "userSig";
	private static final String AUTO_LOGIN = "autoLogin";
	private static final String NOTIFY = "notify";
	private static final String SOUND = "sound";
	private static final String VIBRATE = "vibrate";
	private static final String TEST_ENV = "testEnv";
	private static final String LOG_LEVEL = "logLevel";
	private static final String LOG_PRINT = "logPrint";

	private SharedPrefsStore store;

	/**
	 * init is called with this context before getInstance, so the store is set up before the first
	 * read.
	 */
	public UserPrefs(Context context) {
		SharedPrefsStore.init(context);
		store = SharedPrefsStore.getInstance();
	}

	public String getUserId() {
		// User id and signature default to an empty string when they have never been saved.
		return (String) store.getValue(USER_ID, "");
	}

	public void setUserId(String userId) {
		store.putValue(USER_ID, userId);
	}

	public String getUserSig() {
		return (String) store.getValue(USER_SIG, "");
	}

	public void setUserSig(String userSig) {
		store.putValue(USER_SIG, userSig);
	}

	public boolean isAutoLogin() {
		// Auto-login, notify and sound default to true; test environment and log printing default
		// to false.
		return (Boolean) store.getValue(AUTO_LOGIN, true);
	}

	public void setAutoLogin(boolean autoLogin) {
		store.putValue(AUTO_LOGIN, autoLogin);
	}

	public boolean isNotifyEnabled() {
		return (Boolean) store.getValue(NOTIFY, true);
	}

	public void setNotifyEnabled(boolean enable) {
		store.putValue(NOTIFY, enable);
	}

	public boolean isSoundEnabled() {
		return (Boolean) store.getValue(SOUND, true);
	}

	public void setSoundEnabled(boolean enable) {
		store.putValue(SOUND, enable);
	}

	public void setVibrateEnabled(boolean enable) {
		store.putValue(VIBRATE, enable);
	}

	public boolean isTestEnv() {
		return (Boolean) store.getValue(TEST_ENV, false);
	}

	public void setTestEnv(boolean enable) {
		store.putValue(TEST_ENV, enable);
	}

	public int getLogLevel() {
		// Defaults to ImManager.LEVEL_INFO; the stored value must be an Integer.
		return (Integer) store.getValue(LOG_LEVEL, ImManager.LEVEL_INFO);
	}

	public void setLogLevel(int level) {
		store.putValue(LOG_LEVEL, level);
	}

	public boolean isLogPrintEnabled() {
		return (Boolean) store.getValue(LOG_PRINT, false);
	}
}
