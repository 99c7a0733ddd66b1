/*
 * When the retry dialog reports its load, calls loadData on the fragment of the click listener
 * that created it.
 */
package com.vellafen.cloudsay.follow;

class ProgressDismissListener implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
	final FavoriteRefreshClickListener clickListener;

	ProgressDismissListener(FavoriteRefreshClickListener favoriteRefreshClickListener) {
		this.clickListener = favoriteRefreshClickListener;
	}

	@Override
	public void onLoad() {
		this.clickListener.fragment.loadData();
	}

}
