/*
 * After the IM nickname update succeeds, copies the logged-in user's nickname into the
 * ContactManager singleton; a failure is ignored and leaves the stored nickname unchanged.
 */
package com.vellafen.cloudsay.follow;

import com.tencent.TIMCallBack;
import com.vellafen.cloudsay.util.ContactManager;

class SetNickNameCallback implements TIMCallBack {

	final TalkGroupImLoginCallback owner;
	public SetNickNameCallback(TalkGroupImLoginCallback talkGroupImLoginCallback) {
		this.owner=talkGroupImLoginCallback;
	}
	
	@Override
	public void onError(int code, String desc) {
		
	}

	@Override
	public void onSuccess() {
		ContactManager.getInstance().setNickname(owner.owner.user.getNickname());
	}

}
