package com.vellafen.cloudsay.follow;

import com.tencent.TIMCallBack;
import com.vellafen.cloudsay.util.ContactManager;

class SetNickNameCallback implements TIMCallBack {

	final ImLoginCallback2 owner;
	public SetNickNameCallback(ImLoginCallback2 imLoginCallback2) {
		this.owner=imLoginCallback2;
	}
	
	@Override
	public void onError(int code, String desc) {
		
	}

	@Override
	public void onSuccess() {
		ContactManager.getInstance().setNickname(owner.owner.user.getNickname());
	}

}
