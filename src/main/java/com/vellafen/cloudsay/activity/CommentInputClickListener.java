/*
 * Opens the reply popup at the bottom of CommentDetaileActivity when a user is signed in. The
 * popup is prefilled with commentButton's current text and tied to the article and its author. The
 * click also toggles the soft keyboard and installs CommentInputDismissListener. Without a user it
 * only shows a "please log in first" toast.
 */
package com.vellafen.cloudsay.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.view.CommentReplyPopup;

class CommentInputClickListener implements android.view.View.OnClickListener {
	final CommentDetaileActivity  activity;
	CommentInputClickListener(CommentDetaileActivity  activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.user != null) {
			activity.replyDialog = new CommentReplyPopup(activity, null,activity.user.getUserId(),activity.article.getArticleId(),
					activity.article.getAuthorId(), "", activity.commentButton.getText().toString());
			activity.replyDialog.showAtLocation(
					(View) activity.findViewById(R.id.lin_comment_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			// The dismiss listener is attached after showing, and it acts only if replyEditText is
			// no longer the active input.
			activity.replyDialog
					.setOnDismissListener(new CommentInputDismissListener(this));// 隐藏输入法

		} else {
			Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();

		}

	}
}
