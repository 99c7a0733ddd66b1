// Stand-in for the Umeng social SDK's UMSsoHandler: no SSO activity is started, so no result is pending.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

	private final int requestCode;

	protected UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public abstract SHARE_MEDIA getPlatform();

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().setSsoHandler(this);
	}
}
