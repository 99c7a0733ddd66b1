// Stand-in for the TLS login library's configuration holder: the IM stand-in needs none of it.
package com.tencent.tls.service;

public class TLSConfiguration {

	public static void setSdkAppid(long appid) {
	}

	public static void setTimeout(int millis) {
	}

	public static void setQqAppIdAndAppKey(String appId, String appKey) {
	}

	public static void setWxAppIdAndAppSecret(String appId, String appSecret) {
	}
}
