/*
 * Value callback for an IM group-list request made after IM login. On success it opens
 * GroupChatActivity for the chosen talk group and clears that group's unread flag. On either
 * outcome it resets the fragment's isJoining flag.
 */
package com.vellafen.cloudsay.follow;

import android.content.Intent;
import android.util.Log;

import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMValueCallBack;
import com.vellafen.cloudsay.activity.GroupChatActivity;
import com.vellafen.cloudsay.model.TalkGroup;

import java.util.List;

class GroupListCallback implements TIMValueCallBack{
	private final TalkGroup talkGroup;
	private final int position;
	final TalkGroupImLoginCallback	owner;
	public GroupListCallback(TalkGroupImLoginCallback talkGroupImLoginCallback, TalkGroup talkGroup, int position) {
		this.owner = talkGroupImLoginCallback;
		this.talkGroup=talkGroup;
		this.position=position;
	}

	@Override
	public void onSuccess(Object result) {
		// The result is cast unchecked to a list of TIMGroupBaseInfo; openGroupChat never reads
		// the list's contents.
		openGroupChat((List<TIMGroupBaseInfo>) result); 
	}

	@Override
	public void onError(int code, String desc) {
		Log.d("skkk", "getaraList---"+desc);
		Log.d("skkk", "getaraList---"+code);
		owner.owner.isJoining=false;
	}
	
	public void openGroupChat(List<TIMGroupBaseInfo> list) {
		Log.d("skkk", "getaraList---成功");
		Intent intent = new Intent();
		intent.setClass(owner.owner.getActivity(), GroupChatActivity.class);
		intent.putExtra("topices", talkGroup.getTopicId());
		intent.putExtra("user", owner.owner.user);
		intent.putExtra("isExpire", owner.owner.isExpire);
		owner.owner.getActivity().startActivity(intent);
		// The unread flag is compared as the string "true", and only then is the row redrawn
		// through adapter.refresh at the same groups index.
		if(owner.owner.groups.get(position).getHasNotRead().equals("true")){
			owner.owner.groups.get(position).setHasNotRead("false");
			owner.owner.adapter.refresh(position);
		};
		// Clearing isJoining last marks the join as finished once the chat screen has been
		// launched.
		owner.owner.isJoining=false;
	}
}
