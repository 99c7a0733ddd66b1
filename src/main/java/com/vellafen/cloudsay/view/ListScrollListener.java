/*
 * A callback contract for keeping a shared header in step with a list's scroll position across
 * pages.
 */
package com.vellafen.cloudsay.view;

import android.widget.AbsListView;

/**
 * 页面列表滚动与头部位置同步
 */
public interface ListScrollListener {

	/**
	 * Same arguments as AbsListView's onScroll plus pageIndex, the page whose list scrolled.
	 */
	void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pageIndex);

	void onScrollStateChanged2(int headerVisibleHeight);
}
