package com.vellafen.cloudsay.follow;

import com.tencent.TIMCallBack;

class ApplyJoinCallback implements TIMCallBack {

	final TalkGroupImLoginCallback owner;
	public ApplyJoinCallback(TalkGroupImLoginCallback talkGroupImLoginCallback) {
		this.owner=talkGroupImLoginCallback;
	}
	
	@Override
	public void onError(int arg0, String arg1) {
		
	}

	@Override
	public void onSuccess() {

	}
}
