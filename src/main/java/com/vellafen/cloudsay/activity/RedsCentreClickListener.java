package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class RedsCentreClickListener implements View.OnClickListener {

	final ArticleDetailsHandler activity;

	RedsCentreClickListener(ArticleDetailsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.activity, RedsCentreActivity.class);
		intent.putExtra("memberId", activity.activity.articleInfo.getAuthorId());
		intent.putExtra("user", activity.activity.currentUser);
		activity.activity.startActivity(intent);
	}

}
