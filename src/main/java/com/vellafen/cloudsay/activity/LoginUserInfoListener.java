package com.vellafen.cloudsay.activity;

import android.util.Log;

import com.umeng.socialize.bean.q;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class LoginUserInfoListener implements SocializeListeners.UMDataListener {

	private final q platform;

	final LoginActivity activity;

	LoginUserInfoListener(LoginActivity activity, q platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void b() {
	}

	@Override
	public void a(int arg0, Map<String, Object> arg1) {
		if (arg0 == 200) {
			if (platform == q.QQ) {
				String sexString = "";
				if (arg1.get("gender").equals("男")) {
					sexString = "1";
				} else if (arg1.get("gender").equals("女")) {
					sexString = "2";
				}
				activity.new LoginTask().execute(
						"http://api.app.example/app/userLoginForOpen",
						activity.pendingAccount, "2",
						(arg1.get("screen_name")), sexString,
						(arg1.get("profile_image_url")));
			} else if (platform == q.SINA) {
				String sexString = "";
				if ((Integer) arg1.get("gender") == 0) {
					sexString = "2";
				} else {
					sexString = "1";
				}
				activity.new LoginTask().execute(
						"http://api.app.example/app/userLoginForOpen",
						activity.pendingAccount, "4",
						(arg1.get("screen_name")), sexString,
						(arg1.get("profile_image_url")));
			} else if (platform == q.WEIXIN) {
				activity.new LoginTask().execute(
						"http://api.app.example/app/userLoginForOpen",
						activity.pendingAccount, "3",
						(arg1.get("nickname")), arg1.get("sex") + "",
						(arg1.get("headimgurl")));
			}

			Log.d("xxxx", "info##########" + arg1.toString());
		}
	}
}
