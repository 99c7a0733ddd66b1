/*
 * Applies loaded data to the personal centre on the UI thread. Code 0 shows msg.obj as a toast.
 * Code 1 fills nickname, description, title, sex icon and avatar from the activity's userInfo,
 * then builds the pager. Other codes are ignored.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;

class PersonalCenterHandler extends Handler {

	final PersonalCenterActivity activity;

	PersonalCenterHandler(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@SuppressLint({ "ShowToast", "NewApi" })
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			// msg.obj must be non-null.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// 设置个人信息
			activity.nicknameView.setText(activity.userInfo.getNickname());
			activity.descView.setText(activity.userInfo.getDescription());
			Log.d("dev", activity.userInfo.getNickname());

			// getSex must be non-null. "1" and "2" pick the boy and girl icons; anything else
			// falls back to kb_yy.
			if (activity.userInfo.getSex().equals("1")) {
				activity.sexImage.setImageResource(R.drawable.one_boy);
			} else if (activity.userInfo.getSex().equals("2")) {
				activity.sexImage.setImageResource(R.drawable.one_girl);
			} else {
				activity.sexImage.setImageResource(R.drawable.kb_yy);
			}
			activity.sexImage.setVisibility(View.VISIBLE);
			activity.titleView.setText(activity.userInfo.getNickname());
			CommonUtil.loadImage(activity.userInfo.getAvatar(), activity.avatarImage,
					activity);

			// Runs last, after the header views hold the loaded profile.
			activity.initPager();
			break;
		}
	}

}
