// Stand-in for the Umeng social SDK's QZoneSsoHandler.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		super(5703);
	}

	@Override
	public SHARE_MEDIA getPlatform() {
		return SHARE_MEDIA.QZONE;
	}
}
