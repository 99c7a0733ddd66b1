package com.vellafen.cloudsay.follow;

class CommentLoadingCallback implements com.ab.e.d.a_2{

	final MessageCommentFragment	owner;
	public CommentLoadingCallback(MessageCommentFragment messageCommentFragment) {
		this.owner = messageCommentFragment;
	}

	@Override
	public void a() {
		owner.loadFirstPage();
	}
}
