/*
 * Sets up the TLS login service. init stores the context and runs configure on every call, with no
 * guard. configure sets the SDK app id and a timeout, fetches the TLSService singleton into the
 * static tlsService, sets the QQ and WeChat third-party credentials, and reads the last logged-in
 * user. Both public statics are shared by all instances and stay null until init has run.
 */
package com.vellafen.cloudsay.application;

import android.content.Context;

import com.tencent.tls.service.TLSConfiguration;
import com.tencent.tls.service.TLSService;

/**
 * 用户信息配置、初始化
 */
public class LoginConfig {
    public static final String COUNTRY_CODE_PREFIX = "86-";
    public static TLSService tlsService;
    public static String lastUserIdentifier = null;
    static int sdkAppId = 2052;
    static String version = "1.0";
    static int countryCode = 86;
    static boolean flag = false;
    Context context;

    public synchronized boolean init(Context context, int xmlAppId) {
        this.context = context;
        configure(xmlAppId);
        return true;
    }

    /**
     * 配置TLS并读取上次登录的用户
     * @param xmlAppId  SDK的AppId
     */
    private void configure(int xmlAppId) {
        TLSConfiguration.setSdkAppid(xmlAppId);
        TLSConfiguration.setTimeout(8000);

        tlsService = TLSService.getInstance();

        // 第三方登录（QQ、微信）的应用信息配置
        TLSConfiguration.setQqAppIdAndAppKey("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        TLSConfiguration.setWxAppIdAndAppSecret("YOUR_WX_APP_ID","YOUR_WX_APP_SECRET");

        // Left in the static field so other code can read the previous user after init.
        lastUserIdentifier = tlsService.getLastUserIdentifier();

    }


}
