package com.vellafen.cloudsay.activity;

class DailySentenceRefreshCallback implements com.ab.e.d.a_2 {
	final DailySentenceActivity activity;

	DailySentenceRefreshCallback(DailySentenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.webView.loadUrl("http://api.appserver.example/h5/p");
	}
}
