/*
 * Loading-dialog listener created by RefreshClickListener; when the dialog fires its load event,
 * it runs refreshGroups on that listener's fragment.
 */
package com.vellafen.cloudsay.follow;

class TalkLoadingDismissCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener{

	final RefreshClickListener	owner;
	public TalkLoadingDismissCallback(RefreshClickListener refreshClickListener) {
		this.owner = refreshClickListener;
	}

	@Override
	public void onLoad() {
		owner.owner.refreshGroups();
	}
}
