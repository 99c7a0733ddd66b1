/*
 * Handles clicks on the comments fragment's retry control: with a network connection it shows a
 * loading dialog and attaches a listener that reloads the first page, and offline a click does
 * nothing.
 */
package com.vellafen.cloudsay.follow;

import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;

class CommentRefreshClickListener implements View.OnClickListener{

	final MessageCommentFragment	owner;
	public CommentRefreshClickListener(MessageCommentFragment messageCommentFragment) {
		this.owner = messageCommentFragment;
	}

	@Override
	public void onClick(View view) {
		if(BaseApplication.isNetworkAvailable()){
			owner.loadingDialog=com.ab.util.AbDialogUtil.showLoadDialog(owner.getActivity(), R.drawable.ic_load,"");
			// The dialog is stored on the fragment so that RefreshCommentsTask can close it once
			// loading finishes.
			owner.loadingDialog.setAbDialogOnLoadListener(new CommentLoadingDismissCallback(CommentRefreshClickListener.this));
		}
	}
}
