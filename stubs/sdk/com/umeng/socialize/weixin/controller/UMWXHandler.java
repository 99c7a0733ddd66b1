// Stand-in for the Umeng social SDK's UMWXHandler (WeChat, or WeChat moments once setToCircle(true) is set).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	private boolean toCircle;

	public UMWXHandler(Context context, String appId, String appSecret) {
		super(5704);
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}

	public void setRefreshTokenAvailable(boolean available) {
	}

	@Override
	public SHARE_MEDIA getPlatform() {
		return toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
	}
}
