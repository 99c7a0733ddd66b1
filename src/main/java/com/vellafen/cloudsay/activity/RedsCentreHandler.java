/*
 * Updates the member detail screen on the UI thread. Code 0 toasts msg.obj. Code 1 fills the
 * header from the activity's profile, closes the loading dialog and builds the pager. Codes 2 and
 * 3 reflect a finished follow or unfollow. Each case that touches the follow button image or
 * profile.followed keeps the two in step.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;

class RedsCentreHandler extends Handler {

	final RedsCentreActivity activity;

	RedsCentreHandler(RedsCentreActivity activity) {
		this.activity = activity;
	}

	@SuppressLint({"ShowToast", "NewApi"})
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			// msg.obj must be non-null.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			activity.tvPcNickname.setText(activity.profile.getNickname());
			// E.g. a fans count of 5 reads "粉丝 5".
			activity.tvMsgSend.setText("粉丝 " + activity.profile.getFansCount());
			activity.tvMsgType.setText(activity.profile.getTitle());
			// 根据性别设置相应图片
			Log.d("dev", activity.profile.getNickname());
			if (activity.profile.getSex().equals("1")) {
				activity.imgPcSex.setImageResource(R.drawable.one_boy);
			} else if (activity.profile.getSex().equals("2")) {
				activity.imgPcSex.setImageResource(R.drawable.one_girl);
			} else {
				activity.imgPcSex.setImageResource(R.drawable.kb_yy);
			}

			// Only the exact string "true" counts as followed; getFollowed must be non-null.
			if (activity.profile.getFollowed().equals("true")) {
				activity.btnYgz.setBackgroundResource(R.drawable.msg_ygz);
			} else {
				activity.btnYgz.setBackgroundResource(R.drawable.msg_jgz);
			}
			// 加载头像
			CommonUtil.loadImage(activity.profile.getAvatar(), activity.imgPcTx,
					activity);
			// 停止弹出窗口
			if (activity.pBar != null) {
				activity.pBar.loadFinish();
			}
			// 初始化查看页
			activity.setupPager();
			break;
		case 2:// 关注后点击回调
			// Storing "true" makes a later code-1 refresh show the same followed state.
			activity.btnYgz.setBackgroundResource(R.drawable.msg_ygz);
			activity.profile.setFollowed("true");
			break;

		case 3:// 取关后点击回调
			activity.btnYgz.setBackgroundResource(R.drawable.msg_jgz);
			activity.profile.setFollowed("false");
			break;
		}
	}

}
