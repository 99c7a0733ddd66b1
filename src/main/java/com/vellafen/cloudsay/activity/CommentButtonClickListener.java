/*
 * Opens the comment screen for the article shown in ArticleDetailsActivity, or the login screen
 * when nobody is signed in, reading the user and the article from that activity at click time.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

//评论按钮事件监听...
class CommentButtonClickListener implements View.OnClickListener {

	final ArticleDetailsActivity activity;
	
	CommentButtonClickListener (ArticleDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Guests get the login screen with no extras attached.
		if (activity.currentUser != null) {
			Intent intent = new Intent();
			intent.setClass(activity, CommentDetaileActivity.class);
			intent.putExtra("user", activity.currentUser);
			intent.putExtra("reArticles", activity.articleInfo);
			activity.startActivity(intent);
		}  else {
			Intent intent = new Intent();
			intent.setClass(activity, com.vellafen.cloudsay.activity.LoginActivity.class);
			activity.startActivity(intent);
		}
	}
	
}
