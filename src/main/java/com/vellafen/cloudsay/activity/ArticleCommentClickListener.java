/*
 * Opens CommentDetaileActivity for the article in ArticleDetailsActivity, passing currentUser as
 * "user" and the article as "reArticles". currentUser is not checked, so it can be null here.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class ArticleCommentClickListener implements View.OnClickListener {
	final ArticleDetailsActivity activity;
	ArticleCommentClickListener(ArticleDetailsActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(activity, CommentDetaileActivity.class);
		i.putExtra("user", activity.currentUser);
		i.putExtra("reArticles", activity.articleInfo);
		activity.startActivity(i);
	}

}
