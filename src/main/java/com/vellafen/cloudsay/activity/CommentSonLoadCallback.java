package com.vellafen.cloudsay.activity;

class CommentSonLoadCallback implements com.ab.e.d.a_2 {
	final CommentSonLoadClickListener clickListener;

	CommentSonLoadCallback(CommentSonLoadClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void a() {
		clickListener.activity.loadFirstPage();
	}
}
