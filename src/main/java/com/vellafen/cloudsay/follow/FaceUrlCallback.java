/*
 * Receives the result of setting the IM profile avatar. Failures are only logged.
 */
package com.vellafen.cloudsay.follow;

import android.util.Log;

import com.tencent.TIMCallBack;
import com.vellafen.cloudsay.util.ContactManager;

class FaceUrlCallback implements TIMCallBack {
	final ImLoginCallback callback;

	FaceUrlCallback(ImLoginCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onError(int code, String desc) {
		// 错误码code和错误描述desc，可用于定位请求失败原因
		// 错误码code列表请参见错误码表
		Log.e("skkk", "setFaceUrl failed: " + code + " desc" + desc);
	}

	@Override
	public void onSuccess() {
		Log.e("skkk", "setFaceUrl succ");
		// On success the viewer's head picture URL is copied into ContactManager. memberInfo is
		// read through the login callback's fragment, and the join flow only reaches this point
		// with a logged-in viewer.
		ContactManager.getInstance().setFaceUrl(callback.fragment.memberInfo.getHeadPic());
	}
}
