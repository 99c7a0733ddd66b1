package com.vellafen.cloudsay.activity;

class CommentRefreshCallback implements com.ab.e.d.a_2 {
   final CommentDetaileActivity activity; 
	CommentRefreshCallback(CommentDetaileActivity activity) {

		this.activity = activity;
	}

	/**
	 * Same action as CommentRetryCallback: both call loadFirstPage on the activity.
	 */
	@Override
	public void a() {

		activity.loadFirstPage();
	}

}
