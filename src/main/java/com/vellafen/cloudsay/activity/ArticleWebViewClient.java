/*
 * WebView client for the article page: it keeps link navigation inside the same WebView and tells
 * the load dialog to finish once each page is done.
 */
package com.vellafen.cloudsay.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// 文章详情网页：链接在本页打开，加载完毕关闭进度框
class ArticleWebViewClient extends WebViewClient {
	final ArticleDetailsActivity activity;

	ArticleWebViewClient(ArticleDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the url here and returning true keeps the link in this WebView instead of
		// passing it to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The dialog may be null, so a page can finish before or without it.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.loadFinish();
		}
		super.onPageFinished(view, url);
	}
}
