/*
 * Opens the article detail screen for a tapped row, passing the article id, the user's member id
 * and memberInfo as extras.
 */
package com.vellafen.cloudsay.follow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vellafen.cloudsay.activity.ArticleDetailsActivity;

// 文章列表项点击监听
class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final MyArticleFragment enclosingInstance;

	ArticleItemClickListener(MyArticleFragment enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header view added in onCreateView, so taps on it are ignored and data
		// rows are shifted by one: tapping position 3 opens articles.get(2).
		if (position != 0) {
			Intent intent = new Intent();
			intent.setClass(enclosingInstance.getActivity(), ArticleDetailsActivity.class);
			intent.putExtra("articleId", enclosingInstance.articles.get(position - 1)
					.getArticleId());
			intent.putExtra("authorMemberId", enclosingInstance.user.getMemberId());
			intent.putExtra("user", enclosingInstance.memberInfo);
			enclosingInstance.startActivity(intent);
		}
	}
}
