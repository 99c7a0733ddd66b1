/*
 * Configures the TIM SDK at most once per ImManager. init is synchronized and guarded by
 * initialized, so only the first call runs setup. setup reads the log-print flag, log level and
 * test-env flag through BaseApplication, initializes TIMManager, then registers ConnListener and
 * RefreshListener. Because setup calls BaseApplication.getInstance, init needs
 * BaseApplication.onCreate to have run.
 */
package com.vellafen.cloudsay.application;

import android.content.Context;
import android.util.Log;

import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;

/**
 *  IM配置，初始化
 */
public class ImManager {

    /**
     * Values stored through BaseApplication.setLogLevel; setup maps each one onto a TIMLogLevel.
     */
    public static final int LEVEL_OFF = 1;
    public static final int LEVEL_ERROR = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_DEBUG = 5;
    static final String TAG = ImManager.class.getSimpleName();
    boolean initialized = false;
    /**
     * Starts true. ConnListener sets it on connect and clears it on disconnect, and isImInited
     * reports it.
     */
    boolean connected = true;
    Context context;

    public boolean isConnected() {
        return connected;
    }

    /**
     * Always returns true. A later call with a different context, app id or account type is
     * ignored, and the first context is kept.
     */
    public synchronized boolean init(Context context, int privateAppId, String accountType) {
        if (!initialized) {
            this.context = context;
            setup(privateAppId, accountType);
            initialized = true;
        }
        return true;
    }

    private void setup(int privateAppId, String accountType) {
        // 初始化IM SDK
        TIMManager.getInstance().setLogPrintEanble(BaseApplication.getInstance().isLogPrintEnabled());
        int logLevel = BaseApplication.getInstance().getLogLevel();

        // INFO is the fallback, so a stored level of 0 or 7 matches no branch and logs at INFO.
        TIMLogLevel level = TIMLogLevel.INFO;
        if(logLevel == LEVEL_OFF){
            level = TIMLogLevel.OFF;
        }else if(logLevel == LEVEL_ERROR){
            level = TIMLogLevel.ERROR;
        }else if(logLevel == LEVEL_WARN){
            level = TIMLogLevel.WARN;
        }else if(logLevel == LEVEL_INFO){
            level = TIMLogLevel.INFO;
        }else if(logLevel == LEVEL_DEBUG){
            level = TIMLogLevel.DEBUG;
        }
        Log.d(TAG,"set log level:"+level);
        TIMManager.getInstance().setLogLevel(level);

        // The environment switch is made only when the test-env flag is set, and it is issued
        // before TIMManager.init.
        if (BaseApplication.getInstance().isTestEnv()) {
            Log.e(TAG, "set test env");
            TIMManager.getInstance().setEnv(0);
        }

        TIMManager.getInstance().init(context, privateAppId,accountType);

        // Listeners are registered after TIMManager.init.
        setupConnListener();

        TIMManager.getInstance().setRefreshLiistener(new RefreshListener(this));
    }

    private void setupConnListener() {
        TIMManager.getInstance().setConnectionListener(new ConnListener(this));
    }
}
