/*
 * Opens the message center for the shown user, then starts a task that marks all messages read and
 * hands it both unread badges of this screen.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

import com.vellafen.cloudsay.common.HideMessageTask;

class PersonalCenterMessageClickListener implements View.OnClickListener {

	final PersonalCenterActivity activity;

	PersonalCenterMessageClickListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MessageCenterActivity.class);
		intent.putExtra("user", activity.userInfo);
		activity.startActivity(intent);
		// Needs a non-null userInfo; the task starts right after the screen switch.
		new HideMessageTask().execute("http://api.app.example/app/setAllMessageRead",
				activity.userInfo.getId(), "", activity.msgBadge, activity.msgBadge2);
	}
}
