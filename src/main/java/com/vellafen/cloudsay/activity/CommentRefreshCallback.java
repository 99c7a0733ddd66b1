/*
 * Load callback for a loading dialog on CommentDetaileActivity. When the dialog asks to load, it
 * reloads the first comment page.
 */
package com.vellafen.cloudsay.activity;

class CommentRefreshCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
   final CommentDetaileActivity activity; 
	CommentRefreshCallback(CommentDetaileActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onLoad() {

		activity.loadFirstPage();
	}

}
