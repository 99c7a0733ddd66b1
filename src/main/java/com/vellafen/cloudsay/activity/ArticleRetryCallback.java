/*
 * Retry action for the article page, run when the dialog it is attached to fires onLoad. It
 * reloads the stored url into the activity's WebView, then shows wifiTipRelativeLayout and hides
 * wifiTipLayout.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;

class ArticleRetryCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
	final ArticleLoadClickListener loadClickListener;
	private final String url;
	ArticleRetryCallback(ArticleLoadClickListener loadClickListener , String url) {
		this.loadClickListener = loadClickListener;
		this.url=url;
		
	}

	/**
	 * Does the actual page load. The url comes from the constructor, not from the listener.
	 */
	@Override
	public void onLoad() {
		// The activity is reached through the listener that created this callback, so that
		// listener must keep its activity for as long as this callback can fire.
		loadClickListener.activity.webView.loadUrl(url);
		loadClickListener.activity.wifiTipRelativeLayout.setVisibility(View.VISIBLE);
		loadClickListener.activity.wifiTipLayout.setVisibility(View.GONE);
	}

}
