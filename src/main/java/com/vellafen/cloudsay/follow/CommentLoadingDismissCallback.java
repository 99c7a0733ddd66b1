/*
 * Loading-dialog listener created by CommentRefreshClickListener; on the dialog's load event it
 * reaches through that listener to its fragment and reloads the first comment page.
 */
package com.vellafen.cloudsay.follow;

class CommentLoadingDismissCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener{

	final CommentRefreshClickListener	owner;
	public CommentLoadingDismissCallback(CommentRefreshClickListener commentRefreshClickListener) {
		this.owner = commentRefreshClickListener;
	}

	@Override
	public void onLoad() {
		owner.owner.loadFirstPage();
	}
}
