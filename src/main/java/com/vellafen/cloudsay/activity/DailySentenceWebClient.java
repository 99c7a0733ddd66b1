/*
 * WebView client for the daily-sentence page. It keeps every navigation inside the same WebView
 * and closes the loading dialog once a page finishes.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DailySentenceWebClient extends WebViewClient {
	final DailySentenceActivity activity;

	DailySentenceWebClient(DailySentenceActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		// Returning true tells the WebView that the host handled the URL, after loading it into
		// this same view.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// This runs for every finished page, including pages reached through links. It is safe to
		// call when no dialog exists.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.loadFinish();
		}// 网页加载完毕，关闭ProDialog
		super.onPageFinished(view, url);
	}

	@SuppressLint("NewApi")
	@Override
	public WebResourceResponse shouldInterceptRequest(
			WebView view, String url) {
		// Requests pass through unchanged.
		return super.shouldInterceptRequest(view, url);
	}
}
