package com.vellafen.cloudsay.activity;

import com.vellafen.cloudsay.common.PullToRefreshLayout;

//首页拉动监听
class HomePullListener implements PullToRefreshLayout.PullListener {

	final MainActivity activity;
	
	HomePullListener (MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		activity.refreshTopics();
	}

	/**
	 * No more pages load once choicePage reaches followPageCount, and guests never load more; both
	 * cases show result -1. At the last page, message 3 also hides the load-more row.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		if (activity.choicePage == activity.followPageCount) {
			activity.refreshView.showLoadResult(-1);
			activity.messageHandler.sendEmptyMessage(3);
		} else {
			if (activity.user != null) {
				activity.loadMoreTopics();
			} else {
				activity.refreshView.showLoadResult(-1);
			}
		}
	}

}
