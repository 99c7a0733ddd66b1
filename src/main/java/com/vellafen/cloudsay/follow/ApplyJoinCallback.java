/*
 * Acts as the TIMCallBack for one IM request made by a TalkGroupImLoginCallback, and keeps a
 * reference to that callback as its owner.
 */
package com.vellafen.cloudsay.follow;

import com.tencent.TIMCallBack;

class ApplyJoinCallback implements TIMCallBack {

	final TalkGroupImLoginCallback owner;
	public ApplyJoinCallback(TalkGroupImLoginCallback talkGroupImLoginCallback) {
		this.owner=talkGroupImLoginCallback;
	}
	
	@Override
	public void onError(int code, String desc) {
		
	}

	@Override
	public void onSuccess() {

	}
}
