/*
 * Receives "addContentSon" broadcasts for CommentSonDetaileActivity. With repson "addoneson", an
 * empty contentId toasts errMsg. Otherwise a SubComment from the signed-in user goes to the top of
 * subComments, the list is reset with its existing adapter and resized, and the input is cleared.
 * The title count refreshes either way. With rep "addfs", the passed content goes into
 * replyButton.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.SubComment;

class CommentSonReceiver extends BroadcastReceiver {
	final CommentSonDetaileActivity activity;
	CommentSonReceiver(CommentSonDetaileActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onReceive(Context context, Intent intent) {

		if ("addContentSon"
				.equals(intent.getAction())) {
			if ("addoneson".equals(intent.getStringExtra("repson"))) {

				String id = intent.getStringExtra("contentId");
				String msg = intent.getStringExtra("errMsg");
				String content = intent.getStringExtra("content");

				// contentId must be present, because a null id would throw on equals.
				if (id.equals("")) {
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

				} else {

					SubComment sc = new SubComment(id, content, "0",activity.user.getNickname(),"","","","false",activity.article.getAuthorId(), "true");

					activity.subComments.add(0, sc);
					activity.commentCount++;

					// Setting the same adapter again makes the list reload from subComments, which
					// now holds the new reply at index 0.
					activity.commentList.setAdapter(activity.adapter);
					CommonUtil.setListViewHeightByWidth(activity.commentList);
					activity.replyButton.setText("");
				}

				activity.titleView.setText(activity.commentCount + "条评论");

			} else if ("addfs".equals(intent.getStringExtra("rep"))) {

				String replyUserName = intent.getStringExtra("content");// 接收传递过来的数据
				activity.replyButton.setText(replyUserName);

			}
		}

	}

}
