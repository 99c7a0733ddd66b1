/*
 * Opens RedsCentreActivity for the topic's member. The click passes the topic detail's member id
 * as memberId and the activity's user as user, and both are read at click time.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class GroupChatRedsCentreListener implements View.OnClickListener {

	final GroupChatActivity.TopicDetailTask task;

	GroupChatRedsCentreListener(GroupChatActivity.TopicDetailTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(task.activity, RedsCentreActivity.class);
		intent.putExtra("memberId", task.activity.topicDetail.getMemberId());
		intent.putExtra("user", task.activity.user);
		task.activity.startActivity(intent);
	}

}
