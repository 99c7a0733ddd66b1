package com.vellafen.cloudsay.follow;

import android.util.Log;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.model.TalkGroup;

class ImLoginCallback2 implements TIMCallBack {

	private final String userSig;
	private final TalkGroup talkGroup;
	private final int position;
	final TalkGroupFragment	owner;
	public ImLoginCallback2(TalkGroupFragment talkGroupFragment, String userSig, TalkGroup talkGroup, int position) {
		this.owner = talkGroupFragment;
		this.userSig=userSig;
		this.talkGroup=talkGroup;
		this.position=position;
	}
	
	@Override
	public void onSuccess() {	
		BaseApplication.getInstance().setUserId(owner.user.getMemberId());
		BaseApplication.getInstance().setUserSig(userSig);
		TIMGroupManager.getInstance().getGroupList(new GroupListCallback(ImLoginCallback2.this,talkGroup,position));
		TIMFriendshipManager.getInstance().setNickName(owner.user.getNickname(), new SetNickNameCallback(ImLoginCallback2.this));
		Log.e("skkk", owner.user.getHeadPic());
        TIMFriendshipManager.getInstance().setFaceUrl(owner.user.getHeadPic(), new SetFaceUrlCallback(ImLoginCallback2.this));
		TIMGroupManager.getInstance().applyJoinGroup(this.talkGroup.getTopicId(), "some",new ApplyJoinCallback(ImLoginCallback2.this));
	}

	@Override
	public void onError(int code, String desc) {
		Toast.makeText(owner.getActivity(),"IMServer登录失败:" + code + ":" + desc, Toast.LENGTH_SHORT).show();
		owner.isJoining=false;
	}

}
