/*
 * Dialog load callback that reloads the articles from page one by calling loadArticles when the
 * retry dialog asks for data.
 */
package com.vellafen.cloudsay.follow;

class RetryCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
	final RetryClickListener enclosingInstance;

	RetryCallback(RetryClickListener enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public void onLoad() {
		enclosingInstance.enclosingInstance.loadArticles();
	}
}
