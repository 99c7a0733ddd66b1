// Stand-in for the WeChat SDK's factory: registration is accepted locally, no WeChat app is involved.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return appId != null && appId.length() > 0;
			}
		};
	}
}
