/*
 * Reloads the first page of sub-comments when the refresh dialog fires its load event.
 */
package com.vellafen.cloudsay.activity;

class CommentSonRefreshCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
	final CommentSonDetaileActivity activity;

	CommentSonRefreshCallback(CommentSonDetaileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.loadFirstPage();
	}
}
