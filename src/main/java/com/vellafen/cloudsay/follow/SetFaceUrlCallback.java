package com.vellafen.cloudsay.follow;

import android.util.Log;

import com.tencent.TIMCallBack;
import com.vellafen.cloudsay.util.ContactManager;

class SetFaceUrlCallback implements TIMCallBack {

	final TalkGroupImLoginCallback owner;
	public SetFaceUrlCallback(TalkGroupImLoginCallback talkGroupImLoginCallback) {
		this.owner=talkGroupImLoginCallback;
	}
	@Override
	public void onError(int i, String s) {
        Log.e("skkk", "setFaceUrl failed: " + i + " desc" + s);
    }

    @Override
    public void onSuccess() {
        Log.e("skkk", "setFaceUrl succ");
        ContactManager.getInstance().setFaceUrl(owner.owner.user.getHeadPic());
    }

}
