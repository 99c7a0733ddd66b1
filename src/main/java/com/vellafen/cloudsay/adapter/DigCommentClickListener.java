/*
 * Handles taps on a comment's dig count: with no user it opens LoginActivity, otherwise it starts
 * a dig or cancel task on the owning CommentAdapter, chosen by the comment's digged flag.
 */
package com.vellafen.cloudsay.adapter;

import android.content.Intent;
import android.view.View;

import com.vellafen.cloudsay.activity.LoginActivity;

// Toggles the dig state of a comment, or opens the login screen when no user is set
class DigCommentClickListener implements View.OnClickListener{

 	/**
 	 * The position is fixed when getView binds the row and is used to index the adapter's comments
 	 * and holders.
 	 */
 	public DigCommentClickListener(CommentAdapter adapter, int position) {
		super();
		this.adapter = adapter;
	
		this.position = position;
	}

 	@Override
	    public void onClick(View v) {

 		if (adapter.user != null)
		{

			// Only the exact string "false" starts a dig. Any other value, including "true",
			// starts a cancel.
			if (adapter.comments.get(position).getDigged().equals("false"))
			{
				// The arguments are count view, URL, empty body and position. Both tasks cast
				// params in exactly this order.
				adapter.new DigCommentTask().execute(adapter.holders.get(
						position).digCountView,
						"http://api.service.example/app/digComment", "", position);
			}
			else
			{
				adapter.new CancelDigCommentTask().execute(adapter.holders.get(
						position).digCountView,
						"http://api.service.example/app/cancelDigComment", "",
						position);
			}
		}
		else
		{
			// Starts the login screen from the adapter's context.
			Intent intent = new Intent();
			intent.setClass(adapter.context, LoginActivity.class);
			adapter.context.startActivity(intent);
		}
            
       }
      final CommentAdapter adapter;
	private final int position;

 }
