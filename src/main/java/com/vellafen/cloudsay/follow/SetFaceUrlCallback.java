/*
 * Reports the result of setting the user's IM avatar. A failure is only logged with its code and
 * description. On success the user's head picture URL is also stored in the shared ContactManager;
 * that user is read from the fragment reached through the login callback.
 */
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
	public void onError(int code, String desc) {
        Log.e("skkk", "setFaceUrl failed: " + code + " desc" + desc);
    }

    @Override
    public void onSuccess() {
        Log.e("skkk", "setFaceUrl succ");
        ContactManager.getInstance().setFaceUrl(owner.owner.user.getHeadPic());
    }

}
