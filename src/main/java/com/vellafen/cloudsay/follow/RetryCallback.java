package com.vellafen.cloudsay.follow;

class RetryCallback implements com.ab.e.d.a_2 {
	final RetryClickListener enclosingInstance;

	RetryCallback(RetryClickListener enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public void a() {
		enclosingInstance.enclosingInstance.loadArticles();
	}
}
