/*
 * Toggles whether the article in ArticleDetailsActivity is a favorite. A signed-in user starts
 * SurveyCountTask to add or WjxCountTask to remove, each given favoriteText, the endpoint, the
 * article id, the activity, the user id and the count before the change. Then isFavorite and
 * favoriteCount are flipped locally right away. A signed-out user is sent to LoginActivity.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.vellafen.cloudsay.common.SurveyCountTask;
import com.vellafen.cloudsay.common.WjxCountTask;

class ArticleFavoriteClickListener implements android.view.View.OnClickListener {

	final ArticleDetailsActivity activity;

	ArticleFavoriteClickListener(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		if (activity.currentUser != null) {

			// Only the exact string "false" counts as not yet favorited; any other value takes the
			// removal branch.
			if (activity.articleInfo.getIsFavorite().equals("false")) {
				SurveyCountTask survey = new SurveyCountTask();
				survey.execute(activity.favoriteText,
						"http://app-server.example/app/favoriteArticle",
						activity.articleInfo.getArticleId(), activity,
						activity.currentUser.getUserId(), activity.articleInfo.getFavoriteCount());
				activity.articleInfo.setIsFavorite("true");
				// The count string is parsed and rewritten, e.g. "4" becomes "5", while the task
				// still holds "4".
				activity.articleInfo.setFavoriteCount(Integer.parseInt(activity.articleInfo
						.getFavoriteCount()) + 1 + "");
			} else {
				WjxCountTask wjxcount = new WjxCountTask();
				wjxcount.execute(activity.favoriteText,
						"http://app-server.example/app/cancelFavoriteArticle",
						activity.articleInfo.getArticleId(), activity,
						activity.currentUser.getUserId(), activity.articleInfo.getFavoriteCount());
				activity.articleInfo.setIsFavorite("false");
				// The decrement works the same way, e.g. "5" goes back to "4".
				activity.articleInfo.setFavoriteCount(Integer.parseInt(activity.articleInfo
						.getFavoriteCount()) - 1 + "");
			}

		} else {
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
		}

	}

}
