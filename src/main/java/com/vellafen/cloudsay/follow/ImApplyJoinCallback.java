package com.vellafen.cloudsay.follow;

import com.tencent.TIMCallBack;

class ImApplyJoinCallback implements TIMCallBack {
	final ImLoginCallback enclosingInstance;

	ImApplyJoinCallback(ImLoginCallback enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public void onError(int i, String s) {
	}

	@Override
	public void onSuccess() {
	}
}
