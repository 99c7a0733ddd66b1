/*
 * Receives "addContent" broadcasts for CommentDetaileActivity. With rep "addone" it reports a
 * submitted comment: an empty contentId means failure and toasts errMsg. Otherwise it builds a
 * Topic from the signed-in user and the current time, puts it at the top, rebuilds the list and
 * clears the input. With rep "addfs" it puts the passed content into the input.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.vellafen.cloudsay.adapter.HotCommentAdapter;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.Topic;

import java.text.SimpleDateFormat;
import java.util.Date;

class CommentDetailReceiver extends BroadcastReceiver {

	final CommentDetaileActivity activity;
	CommentDetailReceiver(CommentDetaileActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onReceive(Context context, Intent intent) {

		if ("addContent".equals(intent
				.getAction())) {
			if ("addone".equals(intent.getStringExtra("rep"))) {

				
				String id = intent.getStringExtra("contentId");
				String msg = intent.getStringExtra("errMsg");
				String content = intent.getStringExtra("content");

				// Only the hour and minute are kept as the new comment's shown time, e.g. "14:05".
				SimpleDateFormat format = new SimpleDateFormat("HH:mm");
				String time = format.format(new Date());
				Log.d("dddddd", time + "---dd--------------");

				// contentId must be present, because a null id would throw on equals; an empty id
				// is the failure signal.
				if (id.equals("")) {
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

				} else {

					Topic topic = new Topic(id, content, "", activity.user.getNickname(),
							activity.user.getHeadImage(), "", time, "", "false",
							"", "0");

					// Inserting at index 0 shows the new comment first, ahead of the loaded ones.
					activity.comments.add(0, topic);
					activity.commentCount++;
					
					// A fresh adapter is set over the updated list, and the list height is then
					// recomputed for the extra row.
					activity.commentList
							.setAdapter(new HotCommentAdapter(
									activity.comments, activity,
									activity.user, activity.article));
					CommonUtil.setListViewHeightByWidth(activity.commentList);
					activity.commentButton.setText("");

				}
				// commentCount counts each comment added, e.g. 7 becomes 8 and then 9.
				activity.titleView.setText(activity.commentCount
						+ "条评论");

			} else if ("addfs".equals(intent.getStringExtra("rep"))) {

				String replyUserName = intent.getStringExtra("content");// 接收传递过来的数据
				activity.commentButton.setText(replyUserName);

			}
		}
	}

	

}
