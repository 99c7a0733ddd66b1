// Stand-in for the Umeng social SDK's per-platform share content.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {

	private String targetUrl;
	private String title;
	private String text;

	public abstract SHARE_MEDIA getTargetPlatform();

	public void setTargetUrl(String url) {
		targetUrl = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String text) {
		this.text = text;
	}

	public void setShareImage(UMImage image) {
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getShareContent() {
		return text;
	}
}
