/*
 * Handles a tap on the empty-state icon. When the network is available it shows a loading dialog
 * and registers RetryCallback, which calls loadArticles. Taps made while offline do nothing.
 */
package com.vellafen.cloudsay.follow;

import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;

// 重试按钮点击，重新加载
class RetryClickListener implements View.OnClickListener {
	final MyArticleFragment enclosingInstance;

	RetryClickListener(MyArticleFragment enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public void onClick(View v) {
		if (!BaseApplication.isNetworkAvailable()) {
			return;
		}
		// Kept on the fragment so RefreshLoader.update can close it when the reload finishes.
		enclosingInstance.loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(enclosingInstance.getActivity(), R.drawable.ic_load, "");
		enclosingInstance.loadingDialog
				.setAbDialogOnLoadListener(new RetryCallback(this));
	}
}
