/*
 * Retry from the empty-state icon: when online it shows a loading dialog whose load event reloads
 * the favorites through ProgressDismissListener, and offline taps do nothing.
 */
package com.vellafen.cloudsay.follow;

import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;

class FavoriteRefreshClickListener implements View.OnClickListener {
	final FavoriteArticleFragment fragment;

	FavoriteRefreshClickListener(FavoriteArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (BaseApplication.isNetworkAvailable()){
			// The dialog is kept on the fragment so that FavoriteRefreshCallback can call
			// loadFinish on it.
			this.fragment.progressDialog = com.ab.util.AbDialogUtil.showLoadDialog(this.fragment.getActivity(), R.drawable.ic_load, "");
			this.fragment.progressDialog.setAbDialogOnLoadListener(new ProgressDismissListener(this));
		}
		
	}

}
