package com.vellafen.cloudsay.view;

/**
 * PullToRefreshLayout的内容视图
 */
public interface Scrollable {

	// 已到顶部，可以下拉刷新
	boolean canScrollUp();

	// 已到底部，可以上拉加载
	boolean canScrollDown();
}
