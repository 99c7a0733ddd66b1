/*
 * Posts the text from replyButton to the addComment endpoint, with the user's memberId, the
 * article id, type "A" and the parent comment's id.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;
import android.widget.Toast;

//评论回复二级评论
class CommentSonSubmitClickListener implements View.OnClickListener {
	final CommentSonDetaileActivity activity;

	CommentSonSubmitClickListener(CommentSonDetaileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 点击回复textview，发表回复评论
		if (!activity.replyButton.getText().toString().equals("")) {
			// 向服务器发送评论内容和评论id,userid
			activity.new SendSonCommentTask().execute("http://api.appserver.example/app/addComment", activity.user
					.getMemberId(), activity.replyButton.getText().toString(),
					activity.article.getArticleId(), "A", activity.hotComment.getCommentId());
		} else {
			// Empty text shows a toast and sends no request.
			Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_LONG).show();
		}
	}
}
