package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class GroupChatRedsCentreListener implements View.OnClickListener {

	final GroupChatActivity.TopicDetailTask redsButton;

	GroupChatRedsCentreListener(GroupChatActivity.TopicDetailTask redsButton) {
		this.redsButton = redsButton;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(redsButton.activity, RedsCentreActivity.class);
		intent.putExtra("memberId", redsButton.activity.topicDetail.getMemberId());
		intent.putExtra("user", redsButton.activity.user);
		redsButton.activity.startActivity(intent);
	}

}
