/*
 * Builds and drives the recommended-members pager on the UI thread. Code 0 toasts msg.obj. Code 1
 * inflates one page per loaded member into pageViews, wires each follow button and installs the
 * pager adapter. Code 2 moves on to the main screen when msg.obj is "yes". The follow buttons
 * share followFlags with the activity through FollowToggleClickListener.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.ViewListPagerAdapter;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.RecommendedHotMember;

class RecommendHotPersonHandler extends Handler {

	final RecommendHotPersonActivity activity;

	RecommendHotPersonHandler(RecommendHotPersonActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// Pages are appended in member order, so page i matches members index i and its
			// follow-flag key.
			for (int i = 0; i < activity.members.size(); i++) {
				RecommendedHotMember info = activity.members.get(i);
				View view = LayoutInflater.from(activity).inflate(
						R.layout.recommend_item, null);
				ImageView img_bigpic = (ImageView) view
						.findViewById(R.id.img_reci_bigpic);
				ImageView img_avatar = (ImageView) view
						.findViewById(R.id.img_reci_tx);
				ImageView img_sex = (ImageView) view
						.findViewById(R.id.img_reci_sex);
				TextView tv_nickname = (TextView) view
						.findViewById(R.id.tv_reci_nickname);
				TextView tv_type = (TextView) view
						.findViewById(R.id.tv_reci_type);
				TextView tv_fs = (TextView) view.findViewById(R.id.tv_reci_fs);
				TextView tv_desc = (TextView) view
						.findViewById(R.id.tv_reci_desc);

				final Button btn_isgz = (Button) view
						.findViewById(R.id.btn_reci_isgz);

				// Each button gets its own copy of the index, so a tap toggles the flag for that
				// page's member.
				final int position = i;
				// 是否关注
				btn_isgz.setOnClickListener(new FollowToggleClickListener(
						this, position, btn_isgz));
				// getSex must be non-null. Only "1" and "2" set a sex icon; any other value leaves
				// the layout's image.
				if (info.getSex().equals("1")) {
					img_sex.setImageResource(R.drawable.one_boy);
				} else if (info.getSex().equals("2")) {
					img_sex.setImageResource(R.drawable.one_girl);
				}
				tv_nickname.setText(info.getNickname());
				tv_type.setText(info.getType());
				// Shows the fans count after a fixed label; e.g. a count of 12 gives "粉丝 12".
				tv_fs.setText("粉丝 " + info.getFansCount());
				tv_desc.setText(info.getDescription());
				// 加载图片
				CommonUtil.loadPicture(info.getPicture(), img_bigpic, activity);
				CommonUtil.loadImage(info.getAvatar(), img_avatar, activity);

				activity.pageViews.add(view);
			}
			activity.adapter = new ViewListPagerAdapter(activity.pageViews);
			activity.viewPager.setAdapter(activity.adapter);
			// Runs once the adapter holds all pages; the loading dialog is closed after it.
			activity.initViews();

			if (activity.loadingDialog != null) {
				activity.loadingDialog.loadFinish();
			}
			break;
		case 2:
			// Any other reply leaves the user on this screen.
			if (msg.obj.toString().equals("yes")) {
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);
				intent.putExtra("user", activity.userInfo);
				activity.startActivity(intent);
				activity.finish();
			}

			break;
		}
	}

}
