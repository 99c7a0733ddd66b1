// Stand-in for the Umeng social SDK's UMQQSsoHandler.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		super(5702);
	}

	/** The share contents carry their own url. */
	public void setTargetUrl(String url) {
	}

	@Override
	public SHARE_MEDIA getPlatform() {
		return SHARE_MEDIA.QQ;
	}
}
