// Stand-in for the Umeng social SDK's per-platform share content.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {

	private String targetUrl;
	private String title;
	private String text;

	public abstract SHARE_MEDIA getTargetPlatform();

	/** setTargetUrl */
	public void d(String url) {
		targetUrl = url;
	}

	/** setTitle */
	public void b(String title) {
		this.title = title;
	}

	/** setShareContent */
	public void a(String text) {
		this.text = text;
	}

	/** setShareImage */
	public void a(v image) {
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
