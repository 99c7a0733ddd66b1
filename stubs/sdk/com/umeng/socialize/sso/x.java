// Stand-in for the Umeng social SDK's UMSsoHandler: no SSO activity is started, so no result is pending.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class x {

	private final int requestCode;

	protected x(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public abstract SHARE_MEDIA getPlatform();

	/** authorizeCallBack */
	public void a(int requestCode, int resultCode, Intent data) {
	}

	/** addToSocialSDK */
	public void i() {
		SocializeConfig.getSocializeConfig().a(this);
	}
}
