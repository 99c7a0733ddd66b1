/*
 * Retry handler for the common-problems screen: it shows the loading dialog and attaches a
 * callback that loads the first page.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;

class CommonProblemLoadClickListener implements View.OnClickListener {
	final CommonProblemActivity activity;

	CommonProblemLoadClickListener(CommonProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Offline clicks are ignored, so no dialog appears and no request is made.
		if (BaseApplication.isNetworkAvailable()) {
			activity.loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(
					activity, R.drawable.ic_load, "");
			activity.loadingDialog.setAbDialogOnLoadListener(new CommonProblemLoadCallback(this));
		}
	}
}
