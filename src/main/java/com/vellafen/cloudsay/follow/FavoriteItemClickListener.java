/*
 * Opens ArticleDetailsActivity for a tapped favorite, passing the article id, its author's member
 * id and the user.
 */
package com.vellafen.cloudsay.follow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vellafen.cloudsay.activity.ArticleDetailsActivity;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteArticleFragment fragment;
	
	FavoriteItemClickListener(FavoriteArticleFragment fragment) {
		this.fragment = fragment;
	}
	//点击item到文章详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the placeholder header and is ignored; other rows map to articles at
		// position minus 1, so row 3 opens the article at index 2.
		if(position != 0){
			Intent intent = new Intent();
			intent.setClass(this.fragment.getActivity(), ArticleDetailsActivity.class);
			intent.putExtra("articleId", this.fragment.articles.get(position-1).getArticleId());
			intent.putExtra("authorMemberId", this.fragment.articles.get(position-1).getAuthorMemberId());
			intent.putExtra("user", this.fragment.user);
			this.fragment.startActivity(intent);
		}
		
	}

}
