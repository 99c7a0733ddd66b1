/*
 * Last step of joining a topic chat. Once the IM group list is fetched, it opens the group chat
 * screen for the topic, passing the viewer and the expiry flag from the join request; on error it
 * only logs.
 */
package com.vellafen.cloudsay.follow;

import android.content.Intent;
import android.util.Log;

import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMValueCallBack;
import com.vellafen.cloudsay.activity.GroupChatActivity;

import java.util.List;

class ImGroupListCallback implements TIMValueCallBack {
	final ImLoginCallback callback;
	private final String topicId;

	ImGroupListCallback(ImLoginCallback callback, String topicId) {
		this.callback = callback;
		this.topicId = topicId;
	}

	@Override
	public void onSuccess(Object object) {
		// The fetched group list is not inspected, so any success opens the chat.
		openGroupChat((List<TIMGroupBaseInfo>) object);
	}

	@Override
	public void onError(int code, String desc) {
		Log.d("skkk", "getaraList---" + desc);
		Log.d("skkk", "getaraList---" + code);
		// loggingIn is cleared on both the failure and the success path.
		callback.fragment.loggingIn = false;
	}
	public void openGroupChat(List<TIMGroupBaseInfo> vecGroup) {
		Log.d("skkk", "getaraList---" + "成功");
		Intent intent = new Intent();
		// 两个参数，第一个是我现在所在的Activity,第二个是我将要跳转到的Activity
		intent.setClass(callback.fragment.getActivity(), GroupChatActivity.class);
		intent.putExtra("topices", topicId);
		intent.putExtra("user", callback.fragment.memberInfo);
		// isExpire was set by JoinGroupTask from the join response.
		intent.putExtra("isExpire", callback.fragment.isExpire);
		callback.fragment.getActivity().startActivity(intent);
		callback.fragment.loggingIn = false;
	}
}
