/*
 * Opens a detail screen when a message row is tapped, reading the tapped Article from the
 * fragment's messages by position and passing the fragment's user along.
 */
package com.vellafen.cloudsay.follow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vellafen.cloudsay.activity.ArticleDetailsActivity;
import com.vellafen.cloudsay.activity.CommentDetaileActivity;
import com.vellafen.cloudsay.model.Article;
import com.vellafen.cloudsay.model.Profile2;

class DigMessageItemClickListener implements AdapterView.OnItemClickListener {
	final DigMessageFragment fragment;

	DigMessageItemClickListener(DigMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The position indexes messages directly because this list has no header row.
		Article article = this.fragment.messages.get(position);
		// AD messages open the article by its id. Every other type opens the comment detail screen
		// with a Profile2 built from the article id, title, time, nickname and avatar, with the
		// other fields blank.
		if (article.getMessageType().equals("AD")) {
			Intent intent = new Intent();
			intent.setClass(this.fragment.getActivity(),ArticleDetailsActivity.class);
			intent.putExtra("articleId", article.getArticleId());
			intent.putExtra("user", this.fragment.user);
			this.fragment.startActivity(intent);
		}else{
			Profile2 profile = new Profile2(article.getArticleId(),article.getArticleTitle(),article.getCreateTimeStr(),"",
					"","","","",article.getNickname(),article.getHeadPic(),"","",
					"","");
			Intent myIntent = new Intent();
			myIntent.setClass(this.fragment.getActivity(), CommentDetaileActivity.class);
			myIntent.putExtra("user", this.fragment.user);
			myIntent.putExtra("reArticles", profile);
			this.fragment.startActivity(myIntent);
		}
	}

}
