/*
 * Click handler for a comment row's reply link. It starts CommentSonDetaileActivity with the
 * adapter's user, its article and the clicked comment as the extras "user", "reArticles" and
 * "hotComment", reading the comment at the position fixed when the listener was built.
 */
package com.vellafen.cloudsay.adapter;

import android.content.Intent;
import android.view.View;

import com.vellafen.cloudsay.activity.CommentSonDetaileActivity;

class CommentReplyClickListener implements View.OnClickListener {
	final HotCommentAdapter adapter;
	private final int position;
	
	CommentReplyClickListener(HotCommentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, CommentSonDetaileActivity.class);
		intent.putExtra("user", adapter.user);
		intent.putExtra("reArticles", adapter.article);
		intent.putExtra("hotComment", adapter.comments.get(position));
		adapter.context.startActivity(intent);	
	}

}
