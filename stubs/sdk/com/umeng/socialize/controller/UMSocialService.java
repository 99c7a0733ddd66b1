// Stand-in for the Umeng social SDK's service: sign-in answers as the configured platform account
// (see UMServiceFactory), sharing records what would have been shared.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMSocialService {

	private static final int STATUS_OK = 200;
	private static final int STATUS_FAILED = -1;

	/** Platforms authorised in this process (doOauthVerify done, deleteOauth not yet). */
	private static final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

	private final Map<SHARE_MEDIA, BaseShareContent> shareMedia = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
	private String shareText;

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
		final UMServiceFactory.Account account = UMServiceFactory.account(platform);
		post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				if (account == null || !isSignInPlatform(platform)) {
					listener.onError(new SocializeException("no " + platform + " account configured"), platform);
					return;
				}
				synchronized (authorized) {
					authorized.add(platform);
				}
				Bundle value = new Bundle();
				value.putString("uid", account.id);
				if (platform != SHARE_MEDIA.SINA) {
					value.putString("openid", account.id);
				}
				listener.onComplete(value, platform);
			}
		});
	}

	/** Needs a configured account and a prior doOauthVerify. */
	public void getPlatformInfo(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
		final UMServiceFactory.Account account = UMServiceFactory.account(platform);
		post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
				boolean ok;
				synchronized (authorized) {
					ok = account != null && authorized.contains(platform);
				}
				listener.onComplete(ok ? STATUS_OK : STATUS_FAILED, ok ? info(platform, account) : null);
			}
		});
	}

	public void deleteOauth(Context context, final SHARE_MEDIA platform, final SocializeListeners.SocializeClientListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
				synchronized (authorized) {
					authorized.remove(platform);
				}
				listener.onComplete(STATUS_OK, new SocializeEntity());
			}
		});
	}

	/** The text for platforms without their own content. */
	public void setShareContent(String text) {
		shareText = text;
	}

	public void setShareMedia(BaseShareContent content) {
		shareMedia.put(content.getTargetPlatform(), content);
	}

	/** Shares to every platform of the share board and records it. */
	public void openShare(Activity activity, boolean forceShowEditor) {
		for (SHARE_MEDIA platform : getConfig().getPlatforms()) {
			BaseShareContent content = shareMedia.get(platform);
			if (content == null) {
				UMServiceFactory.record(new UMServiceFactory.ShareRecord(platform, null, null, shareText));
			} else {
				String text = content.getShareContent() != null ? content.getShareContent() : shareText;
				UMServiceFactory.record(new UMServiceFactory.ShareRecord(platform, content.getTargetUrl(),
						content.getTitle(), text));
			}
		}
	}

	private static boolean isSignInPlatform(SHARE_MEDIA platform) {
		return platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.SINA || platform == SHARE_MEDIA.WEIXIN;
	}

	/** The user info each platform answers, under that platform's keys and value types. */
	private static Map<String, Object> info(SHARE_MEDIA platform, UMServiceFactory.Account account) {
		boolean male = "m".equals(account.gender);
		boolean female = "f".equals(account.gender);
		Map<String, Object> info = new HashMap<String, Object>();
		if (platform == SHARE_MEDIA.QQ) {
			info.put("screen_name", account.name);
			info.put("gender", male ? "男" : female ? "女" : "");
			info.put("profile_image_url", account.avatarUrl);
		} else if (platform == SHARE_MEDIA.SINA) {
			info.put("screen_name", account.name);
			info.put("gender", Integer.valueOf(male ? 1 : female ? 0 : -1));
			info.put("profile_image_url", account.avatarUrl);
		} else {
			info.put("nickname", account.name);
			info.put("sex", Integer.valueOf(male ? 1 : female ? 2 : 0));
			info.put("headimgurl", account.avatarUrl);
		}
		return info;
	}

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
