/*
 * Makes the empty-state guide image a retry button. With a network available, a tap shows a
 * loading dialog whose load callback reloads the first page; without one, a tap does nothing.
 */
package com.vellafen.cloudsay.follow;

import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;

class GuideClickListener implements View.OnClickListener {
	final MemberDynamicsFragment fragment;

	GuideClickListener(final MemberDynamicsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if(BaseApplication.isNetworkAvailable()){
			// Stored on the fragment so DynamicsFirstPageLoader can close it when the refresh
			// ends.
			fragment.loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(fragment.getActivity(), R.drawable.ic_load, "");
			fragment.loadingDialog.setAbDialogOnLoadListener(new GuideDialogCallback(this));
		}
	}
}
