/*
 * Reacts to login results on LoginTelActivity, and finishes the progress dialog first in both
 * handled cases.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginTelHandler extends Handler {

	final LoginTelActivity activity;

	LoginTelHandler(LoginTelActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ShowToast")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.progressDialog != null) {
				activity.progressDialog.loadFinish();
			}
			// A what of 0 shows the text in obj, and the screen stays open.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			if (activity.progressDialog != null) {
				activity.progressDialog.loadFinish();
			}
			// A user with a nickname goes to MainActivity; an empty nickname sends the user to
			// PerfectDataActivity to fill in their details. In both cases the user object travels
			// as the user extra and this screen finishes.
			if (!activity.currentUser.getNickName().equals("")) {
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);
				intent.putExtra("user", activity.currentUser);
				activity.startActivityForResult(intent, 1);
				activity.finish();
			} else {
				Intent intent = new Intent();
				intent.setClass(activity, PerfectDataActivity.class);
				intent.putExtra("user", activity.currentUser);
				activity.startActivity(intent);
				activity.finish();
			}
			break;
		}
	}

}
