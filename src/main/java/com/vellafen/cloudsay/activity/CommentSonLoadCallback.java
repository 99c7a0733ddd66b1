/*
 * Reloads the first page of sub-comments once the loading dialog opened by
 * CommentSonLoadClickListener fires its load event.
 */
package com.vellafen.cloudsay.activity;

class CommentSonLoadCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
	final CommentSonLoadClickListener clickListener;

	CommentSonLoadCallback(CommentSonLoadClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onLoad() {
		clickListener.activity.loadFirstPage();
	}
}
