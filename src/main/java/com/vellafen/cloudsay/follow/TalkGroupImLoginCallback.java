package com.vellafen.cloudsay.follow;

import android.util.Log;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.model.TalkGroup;

class TalkGroupImLoginCallback implements TIMCallBack {

	private final String userSig;
	private final TalkGroup talkGroup;
	private final int position;
	final TalkGroupFragment	owner;
	public TalkGroupImLoginCallback(TalkGroupFragment talkGroupFragment, String userSig, TalkGroup talkGroup, int position) {
		this.owner = talkGroupFragment;
		this.userSig=userSig;
		this.talkGroup=talkGroup;
		this.position=position;
	}
	
	@Override
	public void onSuccess() {	
		BaseApplication.getInstance().setUserId(owner.user.getMemberId());
		BaseApplication.getInstance().setUserSig(userSig);
		TIMGroupManager.getInstance().getGroupList(new GroupListCallback(TalkGroupImLoginCallback.this,talkGroup,position));
		TIMFriendshipManager.getInstance().setNickName(owner.user.getNickname(), new SetNickNameCallback(TalkGroupImLoginCallback.this));
		Log.e("skkk", owner.user.getHeadPic());
        TIMFriendshipManager.getInstance().setFaceUrl(owner.user.getHeadPic(), new SetFaceUrlCallback(TalkGroupImLoginCallback.this));
		TIMGroupManager.getInstance().applyJoinGroup(this.talkGroup.getTopicId(), "some",new ApplyJoinCallback(TalkGroupImLoginCallback.this));
	}

	@Override
	public void onError(int code, String desc) {
		Toast.makeText(owner.getActivity(),"IMServer登录失败:" + code + ":" + desc, Toast.LENGTH_SHORT).show();
		owner.isJoining=false;
	}

}
