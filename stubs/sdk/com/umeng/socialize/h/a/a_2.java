// Stand-in for the Umeng social SDK's UMWXHandler (WeChat, or WeChat moments once d(true) is set).
package com.umeng.socialize.h.a;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.x;

public class a_2 extends x {

	private boolean toCircle;

	public a_2(Context context, String appId, String appSecret) {
		super(5704);
	}

	/** setToCircle */
	public void d(boolean toCircle) {
		this.toCircle = toCircle;
	}

	/** setRefreshTokenAvailable */
	public void e(boolean available) {
	}

	@Override
	public SHARE_MEDIA getPlatform() {
		return toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
	}
}
