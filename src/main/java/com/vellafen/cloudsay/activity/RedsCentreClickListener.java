/*
 * Opens RedsCentreActivity for an article's author. The click passes the article's author id as
 * memberId and the current user as user, both read from the handler's activity.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class RedsCentreClickListener implements View.OnClickListener {

	final ArticleDetailsHandler handler;

	RedsCentreClickListener(ArticleDetailsHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(handler.activity, RedsCentreActivity.class);
		intent.putExtra("memberId", handler.activity.articleInfo.getAuthorId());
		intent.putExtra("user", handler.activity.currentUser);
		handler.activity.startActivity(intent);
	}

}
