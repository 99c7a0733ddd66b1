// Stand-in for the Umeng social SDK's shared configuration (SSO handlers and share-board platforms).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {

	private static final SocializeConfig CONFIG = new SocializeConfig();

	private final Map<SHARE_MEDIA, UMSsoHandler> handlers = new EnumMap<SHARE_MEDIA, UMSsoHandler>(SHARE_MEDIA.class);
	private List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

	private SocializeConfig() {
	}

	public static SocializeConfig getSocializeConfig() {
		return CONFIG;
	}

	/** The registered handler that owns this request code, or null. */
	public synchronized UMSsoHandler getSsoHandler(int requestCode) {
		for (UMSsoHandler handler : handlers.values()) {
			if (handler.getRequestCode() == requestCode) {
				return handler;
			}
		}
		return null;
	}

	/** Replaces the handler of the same platform. */
	public synchronized void setSsoHandler(UMSsoHandler handler) {
		handlers.put(handler.getPlatform(), handler);
	}

	/** The platforms the share board offers. */
	public synchronized void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(platforms));
	}

	public synchronized List<SHARE_MEDIA> getPlatforms() {
		return new ArrayList<SHARE_MEDIA>(platforms);
	}
}
