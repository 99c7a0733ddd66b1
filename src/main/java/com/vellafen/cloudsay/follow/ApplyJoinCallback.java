package com.vellafen.cloudsay.follow;

import com.tencent.TIMCallBack;

class ApplyJoinCallback implements TIMCallBack {

	final ImLoginCallback2 owner;
	public ApplyJoinCallback(ImLoginCallback2 imLoginCallback2) {
		this.owner=imLoginCallback2;
	}
	
	@Override
	public void onError(int arg0, String arg1) {
		
	}

	@Override
	public void onSuccess() {

	}
}
