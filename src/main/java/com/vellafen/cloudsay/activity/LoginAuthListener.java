/*
 * Handles the result of third-party authorization for LoginActivity. It stores the platform's
 * account id in pendingAccount, which LoginUserInfoListener later sends with the login request,
 * then continues through authorizeWithCallback. Cancel, error and start events are ignored.
 */
package com.vellafen.cloudsay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class LoginAuthListener implements SocializeListeners.UMAuthListener {

	final LoginActivity activity;

	LoginAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {

	}

	@Override
	public void onError(com.umeng.socialize.exception.SocializeException e, SHARE_MEDIA platform) {

	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		Log.d("xxxx", "##########" + value.keySet());
		Toast.makeText(activity, "授权中", Toast.LENGTH_SHORT).show();
		String uid = value.getString("uid");
		// SINA supplies the id as uid; every other platform uses openid.
		if (platform == SHARE_MEDIA.SINA) {
			activity.pendingAccount = uid;
		} else {
			activity.pendingAccount = value.getString("openid");
		}
		Log.d("xxxx", "uid##########" + uid);
		Log.d("xxxx", "openid##########" + activity.pendingAccount);
		// Only WEIXIN with an empty uid stops here with a failure toast; other platforms continue
		// even without a uid.
		if (TextUtils.isEmpty(uid) && platform == SHARE_MEDIA.WEIXIN) {
			Toast.makeText(activity, "授权失败...", Toast.LENGTH_SHORT).show();
		} else {
			activity.authorizeWithCallback(platform);
		}

	}

	@Override
	public void onStart(SHARE_MEDIA platform) {

	}

}
