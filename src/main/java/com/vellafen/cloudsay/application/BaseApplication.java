/*
 * Application subclass that captures process-wide state in onCreate: the static instance, a
 * main-thread Handler, the main Looper, the main thread and its id, plus a UserPrefs store. It
 * also starts Bugly crash reporting and JPush. Most getters and setters delegate to UserPrefs, so
 * settings persist across restarts. The user id and signature are also cached in memory, and the
 * memory copy wins over the stored one. The static helpers and every prefs-backed method depend on
 * onCreate having run first.
 */
package com.vellafen.cloudsay.application;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.tencent.TIMBaseApplication;
import com.tencent.bugly.imsdk.crashreport.CrashReport;
import com.vellafen.cloudsay.cache.UserPrefs;

/**
 * 所有的配置相关的东西都放到这个类
 *
 */
public class BaseApplication extends TIMBaseApplication {

    public boolean enabled = true;
    /**
     * Assigned in onCreate; getVersionName, isNetworkAvailable and isWifiConnected dereference it,
     * so calling them before onCreate throws NullPointerException.
     */
    private static BaseApplication instance;
    /**
     * Null means nothing has been set in this process, and getImUserId then falls back to the
     * value stored in prefs; userSig works the same way.
     */
    private String userId = null;
    private String userSig = null;
    private boolean ready;
    private LoginConfig loginConfig = new LoginConfig();
    /**
     * isImInited reads this manager's connection flag.
     */
    private ImManager imManager = new ImManager();
    private UserPrefs prefs = null;

    // 获取loginConfig
    public LoginConfig getLoginConfig() {
        return loginConfig;
    }

    // 设置loginConfig
    public void setLoginConfig(LoginConfig loginConfig) {
        this.loginConfig = loginConfig;
    }

    // 当前的Activity
    public Activity currentActivity = null;

    /**
     * These statics are filled once in onCreate and stay null (or 0) before it runs.
     */
    private static Handler handler = null;

    // 主Looper
    private static Looper looper = null;

    // 主线程
    private static Thread mainThread = null;

    // 主线程ID
    private static int mainThreadId;

    private boolean offlineMode = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A no-argument Handler binds to the calling thread's Looper, and Application.onCreate
        // runs on the main thread, so posts to this handler run on the main thread.
        handler = new Handler();
        looper = getMainLooper();
        mainThread = Thread.currentThread();
        // Holds the kernel thread id from Process.myTid, which is not the same number as
        // Thread.getId.
        mainThreadId = android.os.Process.myTid();
        // Must come before any prefs-backed getter or setter is used; those methods dereference
        // prefs without a null check.
        prefs = new UserPrefs(this);

        // 初始化bugly崩溃上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        JPushInterface.setDebugMode(true);     // 极光推送是否debug调试状态
        JPushInterface.init(this);  // 初始化JPUSH

    }

    public static Handler getHandler() {
        return handler;
    }

    public static Looper getLooper() {
        return looper;
    }

    public boolean isImInited() {
        return imManager.isConnected();
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * app版本号
     */
    public static String getVersionName() {
        // The empty string is what callers get if the package lookup fails.
        String versionName = "";
        try {
            PackageInfo info = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }



    /**
     * 是否已连接网络
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns true only when there is an active network and the background-data setting is on.
        // With no active network it returns false without reading the setting.
        return !(cm.getActiveNetworkInfo() == null || !cm
                .getBackgroundDataSetting());
    }

    /**
     * 是否连接WiFi
     */
    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Returns false both with no active network and when the active network is not Wi-Fi, such
        // as mobile data.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public String getImUserId() {
        // After a process restart the field is null, so this returns the id that setUserId
        // persisted earlier.
        return userId == null ? prefs.getUserId() : userId;
    }

    public void setOfflineMode(boolean enable){
        offlineMode = enable;
    }

    public boolean isOfflineMode(){
        return offlineMode;
    }

    public void setUserId(String userId) {
        // Writing prefs as well as the field keeps the value available after a restart, when the
        // in-memory copy is lost.
        prefs.setUserId(userId);
        this.userId = userId;
    }

    public String getUserSig() {
        // Same memory-first, prefs-fallback lookup as getImUserId.
        return userSig == null ? prefs.getUserSig() : userSig;
    }

    public void setUserSig(String userSig) {
        prefs.setUserSig(userSig);
        this.userSig = userSig;
    }

    public boolean isAutoLogin(){
        return prefs.isAutoLogin();
    }

    public void setAutoLogin(boolean autoLogin){
        prefs.setAutoLogin(autoLogin);
    }

    // 消息提醒是否开启状态
    public boolean isNotifyEnabled(){
        return prefs.isNotifyEnabled();
    }

    public void setNotifyEnabled(boolean enable){
        prefs.setNotifyEnabled(enable);
    }

    public boolean isSoundEnabled(){
        return prefs.isSoundEnabled();
    }

    public void setSoundEnabled(boolean enable){
        prefs.setSoundEnabled(enable);
    }

    public boolean isReady() {
        return ready;
    }

    public void setVibrateEnabled(boolean enable){
        prefs.setVibrateEnabled(enable);
    }

    public boolean isTestEnv(){
        return prefs.isTestEnv();
    }

    public void setLogLevel(int level){
        prefs.setLogLevel(level);
    }

    public int getLogLevel(){
        return prefs.getLogLevel();
    }

    public void setTestEnv(boolean enable){
        prefs.setTestEnv(enable);
    }

    public boolean isLogPrintEnabled(){
        return prefs.isLogPrintEnabled();
    }
}
