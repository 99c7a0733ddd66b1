/*
 * When the loading dialog fires its load callback, points the article screen's web view at the URL
 * given to the constructor.
 */
package com.vellafen.cloudsay.activity;

class ArticleLoadCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
    final ArticleDetailsActivity activity;
    private final String url;

    ArticleLoadCallback(ArticleDetailsActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onLoad() {
        activity.webView.loadUrl(url);
    }
}
