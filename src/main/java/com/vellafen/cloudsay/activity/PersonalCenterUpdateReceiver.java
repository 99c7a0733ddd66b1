/*
 * Reacts only to broadcasts with the updateNicname action. A "yes" extra of "close" finishes the
 * screen; otherwise the "name" extra picks a nickname or description update, which is written into
 * userInfo and shown. Other name values change nothing.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PersonalCenterUpdateReceiver extends BroadcastReceiver {

	final PersonalCenterActivity activity;

	PersonalCenterUpdateReceiver(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onReceive(Context context, Intent intent) {
		// 收到关闭广播时结束页面，收到昵称、简介修改时更新显示
		if ("updateNicname".equals(intent.getAction())) {
			final String status = intent.getStringExtra("yes");
			if ("close".equals(status)) {
				activity.finish();
			} else if ("updatename".equals(intent.getStringExtra("name"))) {
				// The nickname shows in both the header and the title bar, so both are reset.
				activity.userInfo.setNickname(intent.getStringExtra("newNickname"));
				activity.nicknameView.setText(activity.userInfo.getNickname());
				activity.titleView.setText(activity.userInfo.getNickname());
			} else if ("updatedesc".equals(intent.getStringExtra("name"))) {
				activity.userInfo.setDesc(intent.getStringExtra("newdesc"));
				activity.descView.setText(activity.userInfo.getDesc());
			}
		}
	}
}
