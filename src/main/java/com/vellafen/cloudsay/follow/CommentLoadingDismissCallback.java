package com.vellafen.cloudsay.follow;

class CommentLoadingDismissCallback implements com.ab.e.d.a_2{

	final CommentRefreshClickListener	owner;
	public CommentLoadingDismissCallback(CommentRefreshClickListener commentRefreshClickListener) {
		this.owner = commentRefreshClickListener;
	}

	@Override
	public void a() {
		owner.owner.loadFirstPage();
	}
}
