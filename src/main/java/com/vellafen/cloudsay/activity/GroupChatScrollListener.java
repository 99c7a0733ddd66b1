/*
 * Starts loading older messages when the chat list stops scrolling at its top.
 */
package com.vellafen.cloudsay.activity;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class GroupChatScrollListener implements AbsListView.OnScrollListener {

	final GroupChatActivity activity;

	GroupChatScrollListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case SCROLL_STATE_IDLE:
			Log.d(GroupChatActivity.TAG,
					view.getFirstVisiblePosition() + ":" + activity.loading
							+ ":" + activity.isFirstLoad);
			// 判断滚动到顶部
			if (view.getFirstVisiblePosition() == 0 && !activity.loading
					&& activity.isFirstLoad) {
				activity.loadMoreBar.setVisibility(View.VISIBLE);
				activity.autoScroll = false;
				// loading is set before the request so that repeated idle events cannot start a
				// second load; the window grows by five, for example from 20 to 25.
				activity.loading = true;
				activity.messageCount += 5;
				Log.d(GroupChatActivity.TAG, "num:" + activity.messageCount);
				activity.loadMessages();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
