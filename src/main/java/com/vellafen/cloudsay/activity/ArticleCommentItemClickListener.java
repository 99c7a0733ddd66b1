/*
 * Opens the comment detail screen for a tapped comment. It hands that screen the activity's
 * current user, the article and the comment at the tapped row.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ArticleCommentItemClickListener implements AdapterView.OnItemClickListener {

	final ArticleDetailsActivity activity;

	ArticleCommentItemClickListener(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(activity, CommentSonDetaileActivity.class);
		intent.putExtra("user", activity.currentUser);
		intent.putExtra("reArticles", activity.articleInfo);
		// The row position indexes comments directly, so the list rows must map one-to-one to that
		// list.
		intent.putExtra("hotComment", activity.comments.get(position));
		activity.startActivity(intent);
	}
}
