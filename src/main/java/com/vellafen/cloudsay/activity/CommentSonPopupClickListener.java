/*
 * Opens the reply popup when a logged-in user taps reply, and shows a log-in toast otherwise.
 */
package com.vellafen.cloudsay.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.view.CommentReplyPopup;

//评论回复
class CommentSonPopupClickListener implements View.OnClickListener {
	final CommentSonDetaileActivity activity;

	CommentSonPopupClickListener(CommentSonDetaileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 登录用户回复评论
		if (activity.user != null) {
			// The popup receives the user's memberId, the article id, the nickname and id of the
			// comment being replied to, and the current replyButton text. It is then anchored at
			// the bottom bar and the soft keyboard is toggled.
			activity.replyDialog = new CommentReplyPopup(activity, null, activity.user.getMemberId(),
					activity.article.getArticleId(), activity.hotComment.getNickname(),
					activity.hotComment.getCommentId(), activity.replyButton.getText().toString());
			// 显示窗口
			// 设置layout在PopupWindow中显示的位置
			activity.replyDialog.showAtLocation((View) activity.findViewById(R.id.lin_commentson_bottom),
					Gravity.BOTTOM | Gravity.CENTER, 0, 0);
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			// The dismiss listener keeps this listener so it can reach the activity's input
			// fields.
			activity.replyDialog.setOnDismissListener(new CommentSonPopupDismissListener(this));
		} else {
			Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
		}
	}
}
