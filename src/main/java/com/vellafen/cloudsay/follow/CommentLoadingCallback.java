/*
 * Reloads the first page of comments in MessageCommentFragment when the loading dialog it is
 * attached to fires its load event.
 */
package com.vellafen.cloudsay.follow;

class CommentLoadingCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener{

	final MessageCommentFragment	owner;
	public CommentLoadingCallback(MessageCommentFragment messageCommentFragment) {
		this.owner = messageCommentFragment;
	}

	@Override
	public void onLoad() {
		owner.loadFirstPage();
	}
}
