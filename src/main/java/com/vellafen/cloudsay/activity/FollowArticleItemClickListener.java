/*
 * Opens ArticleDetailsActivity for a tapped row of the followed-articles list, passing the article
 * id, author member id and current user taken from MainActivity's shared static followArticles.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

//热点关注文章列表的文章项点击事件
class FollowArticleItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	FollowArticleItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Always reads followArticles whatever hotspotIndex is; position must lie within the list or
	 * get() throws.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, ArticleDetailsActivity.class);
		intent.putExtra("articleId", MainActivity.followArticles.get(position).getArticleId());
		// The author key is filled from getAuthorMemberId here, where the home lists use
		// getAuthorId.
		intent.putExtra("authorMemberId", MainActivity.followArticles.get(position).getAuthorMemberId());
		intent.putExtra("user", activity.user);
		activity.startActivity(intent);
	}
	
}
