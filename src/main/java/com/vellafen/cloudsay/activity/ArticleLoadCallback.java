package com.vellafen.cloudsay.activity;

class ArticleLoadCallback implements com.ab.e.d.a_2 {
    final ArticleDetailsActivity activity;
    private final String url;

    ArticleLoadCallback(ArticleDetailsActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void a() {
        activity.webView.loadUrl(url);
    }
}
