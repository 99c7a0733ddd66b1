/*
 * Delayed message target that ends a refresh: it marks the layout done and starts its return
 * scroll.
 */
package com.vellafen.cloudsay.common;

import android.os.Handler;
import android.os.Message;

/**
 *延迟关闭动画
 */
class RefreshDoneHandler extends Handler {
	final PullToRefreshLayout layout;

	RefreshDoneHandler(PullToRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		layout.setState(PullToRefreshLayout.STATE_DONE);
		layout.startScrollTimer();
	}
}
