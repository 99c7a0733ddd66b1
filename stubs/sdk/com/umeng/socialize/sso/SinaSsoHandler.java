// Stand-in for the Umeng social SDK's SinaSsoHandler.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaSsoHandler extends UMSsoHandler {

	public SinaSsoHandler() {
		super(5701);
	}

	@Override
	public SHARE_MEDIA getPlatform() {
		return SHARE_MEDIA.SINA;
	}
}
