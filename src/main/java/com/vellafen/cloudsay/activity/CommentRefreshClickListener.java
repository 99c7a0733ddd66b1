/*
 * Retry click for CommentDetaileActivity. Only when the network is available does it show a
 * loading dialog whose load callback, CommentRetryCallback, reloads the first page; offline, the
 * click does nothing.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;

class CommentRefreshClickListener implements View.OnClickListener {
    final CommentDetaileActivity activity; 
	CommentRefreshClickListener(CommentDetaileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (BaseApplication.isNetworkAvailable()) {
			activity.loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(activity, R.drawable.ic_load, "");
			activity.loadingDialog.setAbDialogOnLoadListener(new CommentRetryCallback(this));
		}
	}
}
