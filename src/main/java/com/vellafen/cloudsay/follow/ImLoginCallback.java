/*
 * Handles the IM login result for a topic join. On success it stores the user id and signature in
 * the application and then fires four independent IM calls: fetching the group list (which opens
 * the chat), setting the nickname, setting the avatar and applying to join the topic group. Their
 * callbacks run separately, with no order between them.
 */
package com.vellafen.cloudsay.follow;

import android.util.Log;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.vellafen.cloudsay.application.BaseApplication;

class ImLoginCallback implements TIMCallBack {
	final MemberDynamicsFragment fragment;
	/**
	 * loginIm passes the user signature here, and it is saved as the application's user sig on
	 * success.
	 */
	private final String identifier;
	/**
	 * The topic id, used both as the group to apply to and as the chat to open.
	 */
	private final String topicId;

	ImLoginCallback(MemberDynamicsFragment fragment,String identifier,String topicId) {
		this.fragment = fragment;
		this.identifier = identifier;
		this.topicId = topicId;
	}

	@Override
	public void onSuccess() {
		BaseApplication.getInstance().setUserId(fragment.memberInfo.getMemberId());
		BaseApplication.getInstance().setUserSig(identifier);
		TIMGroupManager.getInstance().getGroupList(
				new ImGroupListCallback(this,topicId));
		// 修改用户的昵称
		TIMFriendshipManager.getInstance().setNickName(
				fragment.memberInfo.getNickname(), new NickNameCallback(this));
		Log.e("skkk", fragment.memberInfo.getHeadPic());
		// 修改用户的头像属性
		TIMFriendshipManager.getInstance().setFaceUrl(
				fragment.memberInfo.getHeadPic(), new FaceUrlCallback(this));
		// 申请加入群
		TIMGroupManager.getInstance().applyJoinGroup(topicId, "some",
				new ImApplyJoinCallback(this));

	}

	@Override
	public void onError(int code, String desc) {
		// A failure shows the code and description and resets loggingIn.
		Toast.makeText(fragment.getActivity(), "IMServer登录失败:" + code + ":" + desc, Toast.LENGTH_SHORT).show();
		fragment.loggingIn = false;
	}

}
