/*
 * Opens CommentSonDetaileActivity for a tapped comment, passing the user, the article and the
 * Topic at that position in activity.comments.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	    final CommentDetaileActivity activity;
	    CommentItemClickListener(CommentDetaileActivity activity) {
			
		    this.activity = activity;
	     }

		
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent i = new Intent();
			i.setClass(activity, CommentSonDetaileActivity.class);
			i.putExtra("user", activity.user);
			i.putExtra("reArticles", activity.article);
			// position indexes comments directly, so the adapter's rows must match that list one
			// to one.
			i.putExtra("hotComment", activity.comments.get(position));
			activity.startActivity(i);
			
		}

}
