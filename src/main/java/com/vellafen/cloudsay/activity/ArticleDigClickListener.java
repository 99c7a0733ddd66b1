/*
 * Toggles the like ("dig") state of the article in ArticleDetailsActivity. A signed-in user fires
 * LikeCountTask or ZanCountTask against the matching endpoint, and the article's local count and
 * isDig flag change at once without waiting for the task. A signed-out user is sent to
 * LoginActivity instead.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

import com.vellafen.cloudsay.common.LikeCountTask;
import com.vellafen.cloudsay.common.ZanCountTask;

class ArticleDigClickListener implements android.view.View.OnClickListener {

	final ArticleDetailsActivity activity;

	ArticleDigClickListener(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentUser != null) {
			// isDig is a string flag, and only the exact value "false" counts as not yet liked;
			// any other value takes the cancel branch.
			if (activity.articleInfo.getIsDig().equals("false")) {
				LikeCountTask like = new LikeCountTask();
				like.execute(activity.likeText, "http://app-server.example/app/digArticle",
						activity.articleInfo.getArticleId(), activity,
						activity.currentUser.getUserId(), activity.articleInfo.getDigCount());
				// The task got the count as it was before this change, and the local count is then
				// parsed and bumped, e.g. "12" becomes "13". A non-numeric count would throw
				// NumberFormatException.
				activity.articleInfo
						.setDigCount(Integer.parseInt(activity.articleInfo
								.getDigCount()) + 1 + "");
				activity.articleInfo.setIsDig("true");
				
			} else {
				ZanCountTask zan = new ZanCountTask();
				zan.execute(activity.likeText,
						"http://app-server.example/app/cancelDigArticle", activity.articleInfo.getArticleId(), activity,
						activity.currentUser.getUserId(),activity.articleInfo.getDigCount());
				// This mirrors the like branch, so "13" drops back to "12".
				activity.articleInfo
						.setDigCount(Integer.parseInt(activity.articleInfo
								.getDigCount()) - 1 + "");
				activity.articleInfo.setIsDig("false");
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
		}

	}

}
