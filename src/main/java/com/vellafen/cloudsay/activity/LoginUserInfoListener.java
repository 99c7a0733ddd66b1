/*
 * Turns the profile returned by a third-party platform into a LoginTask request. The request
 * carries pendingAccount, a type code for each platform, the nickname, a sex code and the avatar
 * url. Only status 200 is acted on; other platforms and statuses send nothing.
 */
package com.vellafen.cloudsay.activity;

import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class LoginUserInfoListener implements SocializeListeners.UMDataListener {

	private final SHARE_MEDIA platform;

	final LoginActivity activity;

	LoginUserInfoListener(LoginActivity activity, SHARE_MEDIA platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		if (status == 200) {
			if (platform == SHARE_MEDIA.QQ) {
				String sexString = "";
				// QQ reports gender as text: male maps to 1, female to 2, and anything else to an
				// empty string.
				if (info.get("gender").equals("男")) {
					sexString = "1";
				} else if (info.get("gender").equals("女")) {
					sexString = "2";
				}
				activity.new LoginTask().execute(
						"http://api.app.example/app/userLoginForOpen",
						activity.pendingAccount, "2",
						(info.get("screen_name")), sexString,
						(info.get("profile_image_url")));
			} else if (platform == SHARE_MEDIA.SINA) {
				String sexString = "";
				// SINA reports gender as a number: 0 maps to 2, and any other value maps to 1.
				if ((Integer) info.get("gender") == 0) {
					sexString = "2";
				} else {
					sexString = "1";
				}
				activity.new LoginTask().execute(
						"http://api.app.example/app/userLoginForOpen",
						activity.pendingAccount, "4",
						(info.get("screen_name")), sexString,
						(info.get("profile_image_url")));
			} else if (platform == SHARE_MEDIA.WEIXIN) {
				activity.new LoginTask().execute(
						"http://api.app.example/app/userLoginForOpen",
						activity.pendingAccount, "3",
						(info.get("nickname")), info.get("sex") + "",
						(info.get("headimgurl")));
			}

			Log.d("xxxx", "info##########" + info.toString());
		}
	}
}
