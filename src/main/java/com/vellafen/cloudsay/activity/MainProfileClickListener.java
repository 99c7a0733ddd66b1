package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the personal centre for a signed-in user, passing the user and the unread count shown on
 * the badge; otherwise opens login.
 */
class MainProfileClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainProfileClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.user != null) {
			Intent intent = new Intent();
			intent.setClass(activity, PersonalCenterActivity.class);
			intent.putExtra("user", activity.user);
			// "0" 表示没有未读消息
			intent.putExtra("readMessage", activity.unreadCountView.getVisibility() == View.VISIBLE
					? activity.unreadCountView.getText().toString() : "0");
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
	}
}
