/*
 * Drives the profile-completion steps on the UI thread by message code. Code 0 starts the sex
 * update, 3 sends the nickname and description, 1 saves the updated user and moves on to the
 * recommended-members screen, 2 returns to login, and 4 shows an error text. Cases 1 and 2 finish
 * the activity, so back navigation skips it.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vellafen.cloudsay.common.CommonUtil;

class PerfectDataHandler extends Handler {

	final PerfectDataActivity activity;

	PerfectDataHandler(PerfectDataActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Sends the sex code set by the radio group ("1" or "2") together with the user id.
			activity.new SexUpdateTask().execute("http://api.app.example/app/updateSex",
					activity.sex, activity.user.getId());
			break;
		case 1:
			// 保存用户信息到Preferences中。
			if (activity.progressDialog != null) {
				activity.progressDialog.loadFinish();
			}
			// The first apply commits the clear, so the userInfo preferences end up holding only
			// the user JSON and loginMethod.
			SharedPreferences.Editor sharedata = activity
					.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
			sharedata.clear();
			sharedata.apply();
			sharedata.putString("user",
					CommonUtil.toMemberJson(activity.updatedUser));
			sharedata.putString("loginMethod", activity.updatedUser.getLoginMethod());
			sharedata.apply();
			Intent intent = new Intent();
			intent.setClass(activity, RecommendHotPersonActivity.class);
			intent.putExtra("user", activity.updatedUser);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 2:
			Intent loginIntent = new Intent();
			loginIntent.setClass(activity, LoginActivity.class);
			loginIntent.putExtra("user", activity.updatedUser);
			activity.startActivity(loginIntent);
			activity.finish();
			break;
		case 3:
			// PerfectDataUploadCallback posts this code after an avatar upload reports no error;
			// the second argument is sent empty.
			activity.new UploadProfileTask().execute(
					"http://api.app.example/app/editMemberInfo", "",
					activity.nicknameEdit.getText().toString(), activity.user.getId(),
					activity.descEdit.getText().toString());
			break;
		case 4:
			if (activity.progressDialog != null) {
				activity.progressDialog.loadFinish();
			}
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
