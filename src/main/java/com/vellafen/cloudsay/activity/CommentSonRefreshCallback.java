package com.vellafen.cloudsay.activity;

class CommentSonRefreshCallback implements com.ab.e.d.a_2 {
	final CommentSonDetaileActivity activity;

	CommentSonRefreshCallback(CommentSonDetaileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.loadFirstPage();
	}
}
