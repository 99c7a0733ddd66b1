package com.vellafen.cloudsay.follow;

import com.tencent.TIMCallBack;

class ImCallback implements TIMCallBack {
	final ImLoginCallback enclosingInstance;

	ImCallback(ImLoginCallback enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public void onError(int i, String s) {
	}

	@Override
	public void onSuccess() {
	}
}
