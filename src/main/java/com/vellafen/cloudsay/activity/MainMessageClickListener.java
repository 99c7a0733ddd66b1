/*
 * For a signed-in user, opens the message center and asks the server to mark all messages read;
 * with no user, opens login instead.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

import com.vellafen.cloudsay.common.HideMessageTask;

class MainMessageClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainMessageClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.user != null) {
			Intent intent = new Intent();
			intent.setClass(activity, MessageCenterActivity.class);
			intent.putExtra("user", activity.user);
			activity.startActivity(intent);
			// Runs right after the screen switch; the same unread badge fills both view slots the
			// task takes.
			new HideMessageTask().execute(
					"http://api.app.example/app/setAllMessageRead", activity.user.getId(),
					"", activity.unreadCountView, activity.unreadCountView);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
	}
}
