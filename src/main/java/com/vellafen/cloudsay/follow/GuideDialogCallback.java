/*
 * Passes the loading dialog's load event on as a first-page reload of the fragment, reached
 * through the click listener.
 */
package com.vellafen.cloudsay.follow;

class GuideDialogCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
	final GuideClickListener clickListener;

	GuideDialogCallback(final GuideClickListener clickListener) {
		this.clickListener = clickListener;
	}
	@Override
	public void onLoad() {
	    clickListener.fragment.loadFirstPage();
	}
}
