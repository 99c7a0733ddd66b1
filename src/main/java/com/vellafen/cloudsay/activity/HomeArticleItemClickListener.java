/*
 * Opens ArticleDetailsActivity for a tapped article row, choosing among hotArticles,
 * choiceArticles and searchArticles by the page index that HomePageChangeListener keeps in
 * hotspotIndex.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

//热点推荐文章列表的文章项点击事件
class HomeArticleItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;
	
	HomeArticleItemClickListener (MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The intent is built before the branch but started only where a list exists.
		Intent intent = new Intent();
		intent.setClass(activity, ArticleDetailsActivity.class);
		// Index 0 maps to hotArticles, 1 to choiceArticles and 2 to searchArticles; any other
		// index, or a list still null because its page has not loaded yet or a refresh reset it to
		// null, makes the tap do nothing.
		if (activity.hotspotIndex == 0) {
			if (MainActivity.hotArticles != null) {
				// The same two getters fill articleId and authorMemberId on every page.
				intent.putExtra("articleId", MainActivity.hotArticles.get(position).getArticleId());
				intent.putExtra("authorMemberId", MainActivity.hotArticles.get(position).getAuthorId());
				intent.putExtra("user", activity.user);
				activity.startActivity(intent);
			}
		} else if (activity.hotspotIndex == 1) {
			if (MainActivity.choiceArticles != null) {
				intent.putExtra("articleId", MainActivity.choiceArticles.get(position).getArticleId());
				intent.putExtra("authorMemberId", MainActivity.choiceArticles.get(position).getAuthorId());
				intent.putExtra("user", activity.user);
				activity.startActivity(intent);
			}
		} else if (activity.hotspotIndex == 2) {
			if (MainActivity.searchArticles != null) {
				intent.putExtra("articleId", MainActivity.searchArticles.get(position).getArticleId());
				intent.putExtra("authorMemberId", MainActivity.searchArticles.get(position).getAuthorId());
				intent.putExtra("user", activity.user);
				activity.startActivity(intent);
			}
			
		}
	}
	
}
