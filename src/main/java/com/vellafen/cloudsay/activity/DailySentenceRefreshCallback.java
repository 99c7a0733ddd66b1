/*
 * Reloads the daily-sentence page in the activity's WebView when the refresh dialog fires.
 */
package com.vellafen.cloudsay.activity;

class DailySentenceRefreshCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
	final DailySentenceActivity activity;

	DailySentenceRefreshCallback(DailySentenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.webView.loadUrl("http://api.appserver.example/h5/p");
	}
}
