package com.vellafen.cloudsay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.q;
import com.umeng.socialize.controller.listener.SocializeListeners;

class LoginAuthListener implements SocializeListeners.UMAuthListener {

	final LoginActivity activity;

	LoginAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(q arg0) {

	}

	@Override
	public void a(com.umeng.socialize.a.a_2 arg0, q arg1) {

	}

	@Override
	public void a(Bundle arg0, q arg1) {
		Log.d("xxxx", "##########" + arg0.keySet());
		Toast.makeText(activity, "授权中", Toast.LENGTH_SHORT).show();
		String uid = arg0.getString("uid");
		if (arg1 == q.SINA) {
			activity.pendingAccount = uid;
		} else {
			activity.pendingAccount = arg0.getString("openid");
		}
		Log.d("xxxx", "uid##########" + uid);
		Log.d("xxxx", "openid##########" + activity.pendingAccount);
		if (TextUtils.isEmpty(uid) && arg1 == q.WEIXIN) {
			Toast.makeText(activity, "授权失败...", Toast.LENGTH_SHORT).show();
		} else {
			activity.authorizeWithCallback(arg1);
		}

	}

	@Override
	public void a(q arg0) {

	}

}
