package com.vellafen.cloudsay.follow;

class ProgressDismissListener implements com.ab.e.d.a_2 {
	final FavoriteRefreshClickListener clickListener;

	ProgressDismissListener(FavoriteRefreshClickListener favoriteRefreshClickListener) {
		this.clickListener = favoriteRefreshClickListener;
	}

	@Override
	public void a() {
		this.clickListener.fragment.loadData();
	}

}
