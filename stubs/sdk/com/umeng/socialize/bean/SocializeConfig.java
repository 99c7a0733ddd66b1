// Stand-in for the Umeng social SDK's shared configuration (SSO handlers and share-board platforms).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.x;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {

	private static final SocializeConfig CONFIG = new SocializeConfig();

	private final Map<SHARE_MEDIA, x> handlers = new EnumMap<SHARE_MEDIA, x>(SHARE_MEDIA.class);
	private List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

	private SocializeConfig() {
	}

	public static SocializeConfig getSocializeConfig() {
		return CONFIG;
	}

	/** getSsoHandler: the registered handler that owns this request code, or null. */
	public synchronized x a(int requestCode) {
		for (x handler : handlers.values()) {
			if (handler.getRequestCode() == requestCode) {
				return handler;
			}
		}
		return null;
	}

	/** setSsoHandler: replaces the handler of the same platform. */
	public synchronized void a(x handler) {
		handlers.put(handler.getPlatform(), handler);
	}

	/** setPlatforms: the platforms the share board offers. */
	public synchronized void a(SHARE_MEDIA... platforms) {
		this.platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(platforms));
	}

	public synchronized List<SHARE_MEDIA> getPlatforms() {
		return new ArrayList<SHARE_MEDIA>(platforms);
	}
}
