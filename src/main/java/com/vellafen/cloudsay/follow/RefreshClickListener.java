/*
 * Retry handler on the group list's empty-state icon: with a network connection it shows a loading
 * dialog whose load event, via TalkLoadingDismissCallback, runs refreshGroups. With no connection
 * the click is ignored.
 */
package com.vellafen.cloudsay.follow;

import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;

class RefreshClickListener implements View.OnClickListener{
	final TalkGroupFragment	owner;
	public RefreshClickListener(TalkGroupFragment talkGroupFragment) {
		this.owner = talkGroupFragment;
	}

	@Override
	public void onClick(View view) {
		if(BaseApplication.isNetworkAvailable()){
			owner.loadingDialog=com.ab.util.AbDialogUtil.showLoadDialog(owner.getActivity(), R.drawable.ic_load,"");
			owner.loadingDialog.setAbDialogOnLoadListener(new TalkLoadingDismissCallback(RefreshClickListener.this));
		}
	}
}
