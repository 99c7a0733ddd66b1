/*
 * Retries loading recommended members. With network available, it shows a loading dialog whose
 * onLoad callback starts the load; with no network, a click does nothing.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;

class RecommendHotPersonReloadClickListener implements View.OnClickListener {

	final RecommendHotPersonActivity activity;

	RecommendHotPersonReloadClickListener(RecommendHotPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (BaseApplication.isNetworkAvailable()) {
			activity.loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(activity, R.drawable.ic_load,
					"");
			// The callback keeps this listener to reach the activity.
			activity.loadingDialog.setAbDialogOnLoadListener(new RecommendReloadCallback(this));
		}
	}
}
