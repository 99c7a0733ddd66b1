package com.vellafen.cloudsay.follow;

import com.tencent.TIMCallBack;

class ImApplyJoinCallback implements TIMCallBack {
	final ImLoginCallback enclosingInstance;

	ImApplyJoinCallback(ImLoginCallback enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public void onError(int code, String desc) {
	}

	@Override
	public void onSuccess() {
	}
}
