/*
 * Receives the result of setting the IM nickname. Errors are ignored, and on success the viewer's
 * nickname is copied into ContactManager.
 */
package com.vellafen.cloudsay.follow;

import com.tencent.TIMCallBack;
import com.vellafen.cloudsay.util.ContactManager;

class NickNameCallback implements TIMCallBack {
	final ImLoginCallback callback;

	NickNameCallback(ImLoginCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onError(int code, String desc) {
		// 错误码code和错误描述desc，可用于定位请求失败原因
		// 错误码code列表请参见错误码表
	}

	@Override
	public void onSuccess() {
		ContactManager.getInstance().setNickname(callback.fragment.memberInfo.getNickname());

	}
}
