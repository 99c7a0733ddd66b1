// Stand-in for the Umeng social SDK's service factory. It also holds the platform accounts sign-in
// answers with (setAccount, or -Dumeng.account.<qq|sina|weixin>=<id> with optional .name, .gender
// (m|f) and .avatar) and the last content shared to each platform (getLastShare).
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMServiceFactory {

	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();
	private static final Map<SHARE_MEDIA, Account> accounts = new EnumMap<SHARE_MEDIA, Account>(SHARE_MEDIA.class);
	private static final Map<SHARE_MEDIA, ShareRecord> shares = new EnumMap<SHARE_MEDIA, ShareRecord>(SHARE_MEDIA.class);

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService();
			services.put(descriptor, service);
		}
		return service;
	}

	/** Sets the account a platform signs in as; gender is "m", "f" or anything else for unknown. */
	public static synchronized void setAccount(SHARE_MEDIA platform, String id, String name, String gender, String avatarUrl) {
		accounts.put(platform, new Account(id, name, gender, avatarUrl));
	}

	/** Forgets the accounts set by setAccount (system properties still apply). */
	public static synchronized void clearAccounts() {
		accounts.clear();
	}

	/** The last content shared to the platform, or null. */
	public static synchronized ShareRecord getLastShare(SHARE_MEDIA platform) {
		return shares.get(platform);
	}

	public static synchronized void clearShares() {
		shares.clear();
	}

	static synchronized Account account(SHARE_MEDIA platform) {
		Account account = accounts.get(platform);
		if (account != null) {
			return account;
		}
		String key = "umeng.account." + platform.name().toLowerCase(Locale.US);
		String id = System.getProperty(key);
		if (id == null || id.length() == 0) {
			return null;
		}
		return new Account(id, System.getProperty(key + ".name", id), System.getProperty(key + ".gender", ""),
				System.getProperty(key + ".avatar", ""));
	}

	static synchronized void record(ShareRecord record) {
		shares.put(record.platform, record);
	}

	static class Account {
		final String id;
		final String name;
		final String gender;
		final String avatarUrl;

		Account(String id, String name, String gender, String avatarUrl) {
			this.id = id;
			this.name = name;
			this.gender = gender;
			this.avatarUrl = avatarUrl;
		}
	}

	/** One share. */
	public static class ShareRecord {
		public final SHARE_MEDIA platform;
		public final String targetUrl;
		public final String title;
		public final String text;

		ShareRecord(SHARE_MEDIA platform, String targetUrl, String title, String text) {
			this.platform = platform;
			this.targetUrl = targetUrl;
			this.title = title;
			this.text = text;
		}
	}
}
