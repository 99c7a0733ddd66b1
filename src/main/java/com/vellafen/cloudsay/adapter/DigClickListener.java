/*
 * Handles a tap on a comment's like count by toggling the like through the adapter's background
 * tasks; with no user it opens LoginActivity instead.
 */
package com.vellafen.cloudsay.adapter;

import android.content.Intent;
import android.view.View;

import com.vellafen.cloudsay.activity.LoginActivity;

class DigClickListener implements View.OnClickListener {
	final HotCommentAdapter adapter;
	private final int position;
	
	DigClickListener(HotCommentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (null!= adapter.user) {
			// The comment's isDiged flag picks the task. Both tasks get the row's count view, the
			// endpoint, an empty string and the position, in the order they unpack them.
			if (adapter.comments.get(position).getIsDiged().equals("false")) {
				adapter.new DigCommentTask().execute(
						adapter.holders.get(position).zanCount,
						"http://api.talkapp.example/app/digComment",
						"", position);
			}
			else {
				adapter.new CancelDigCommentTask().execute(
						adapter.holders.get(position).zanCount,
						"http://api.talkapp.example/app/cancelDigComment",
						"", position);				
			}
		}
		else {
			Intent intent = new Intent();
			intent.setClass(adapter.context, LoginActivity.class);
			adapter.context.startActivity(intent);
		}
	}

}
