/*
 * Load callback of the retry dialog opened by CommentRefreshClickListener. It reaches the activity
 * through that listener and reloads the first comment page.
 */
package com.vellafen.cloudsay.activity;

class CommentRetryCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
     final CommentRefreshClickListener refreshListener; 
	CommentRetryCallback(CommentRefreshClickListener refreshListener) {

		this.refreshListener = refreshListener;
	}

	@Override
	public void onLoad() {

		refreshListener.activity.loadFirstPage();
	}

}
