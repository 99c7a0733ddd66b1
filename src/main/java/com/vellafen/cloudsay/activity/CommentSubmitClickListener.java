/*
 * Sends the text in commentButton as a new comment on the article through SendCommentTask, tagged
 * "A" with an empty last field. Empty text only shows a toast saying the comment cannot be empty.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;
import android.widget.Toast;

class CommentSubmitClickListener implements android.view.View.OnClickListener {

	final CommentDetaileActivity activity;

	CommentSubmitClickListener(CommentDetaileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(!activity.commentButton.getText().toString().equals("")){
		CommentDetaileActivity.SendCommentTask  task = activity.new SendCommentTask();
		// activity.user must be non-null here, because this listener does not check for a
		// signed-in user.
		task.execute("http://app-server.example/app/addComment", activity.user.getUserId(), activity.commentButton
				.getText().toString(), activity.article.getArticleId(), "A","");
		}else{
			Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_LONG).show();
		}
		
	}

}
