package com.vellafen.cloudsay.activity;

import android.view.View;
import android.webkit.WebChromeClient;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;

class ArticleLoadClickListener implements View.OnClickListener {
	final  ArticleDetailsActivity activity;
	private final String url;
	ArticleLoadClickListener(ArticleDetailsActivity activity, String url) {
		this.activity=activity;
		this.url = url;
	}
	
	@Override
	public void onClick(View v) {
		// Without network the click does nothing.
		if (BaseApplication.isNetworkAvailable()) {
		activity.loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(activity, R.drawable.ic_load, "");
		//设置回调接口
		activity.loadingDialog.setAbDialogOnLoadListener(new ArticleRetryCallback(this,url));
		// This click only sets the clients and fetches the article details. The page url itself is
		// loaded in ArticleRetryCallback.
		activity.webView.setWebChromeClient(new WebChromeClient());
        activity.webView.setWebViewClient(new ArticleWebViewClient(activity));
        //加载文章详情
      ArticleDetailsActivity.ArticleDetailTask task=activity.new ArticleDetailTask();
      // Sends the endpoint, user id (empty when logged out) and article id.
      task.execute("http://app-server.example/app/getArticleDetail",activity.currentUser == null ? "" : activity.currentUser.getUserId(),activity.articleId);
		
		}

	}
}
