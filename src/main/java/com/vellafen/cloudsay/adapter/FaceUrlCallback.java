/*
 * TIMCallBack for setting a face URL. Failure is logged with its code and description; success is
 * logged and the user's head picture is stored in the ContactManager instance.
 */
package com.vellafen.cloudsay.adapter;

import android.util.Log;

import com.tencent.TIMCallBack;
import com.vellafen.cloudsay.util.ContactManager;

class FaceUrlCallback implements TIMCallBack {
	final ImLoginCallback parent;
	FaceUrlCallback(ImLoginCallback parent) {
		this.parent = parent;
	}
	@Override
	public void onError(int code, String desc) {
		Log.e("skkk", "setFaceUrl failed: " + code + " desc" + desc);
	}

	@Override
	public void onSuccess() {
		Log.e("skkk", "setFaceUrl succ");
		ContactManager.getInstance().setFaceUrl(
				parent.adapter.user.getHeadPic());
	}
}
