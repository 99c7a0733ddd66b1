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
		// 收到关闭广播时结束页面
		if ("updateNicname".equals(intent.getAction())) {
			// The flag is read from the extra named "yes"; values other than "close" leave the
			// page open.
			final String status = intent.getStringExtra("yes");
			if ("close".equals(status)) {
				activity.finish();
			}
		}
	}
}
