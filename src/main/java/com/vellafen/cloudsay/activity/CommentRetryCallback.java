package com.vellafen.cloudsay.activity;

class CommentRetryCallback implements com.ab.e.d.a_2 {
     final CommentRefreshClickListener refreshListener; 
	CommentRetryCallback(CommentRefreshClickListener refreshListener) {

		this.refreshListener = refreshListener;
	}

	/**
	 * Reaches the activity through the click listener that created it.
	 */
	@Override
	public void a() {

		refreshListener.activity.loadFirstPage();
	}

}
