/*
 * Delayed message target that ends a load: it marks the layout done and starts its return scroll.
 */
package com.vellafen.cloudsay.common;

import android.os.Handler;
import android.os.Message;

/**
 * 处理延迟
 */
class LoadDoneHandler extends Handler {

	final PullToRefreshLayout layout;
	LoadDoneHandler(PullToRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		layout.setState(PullToRefreshLayout.STATE_DONE);
		layout.startScrollTimer();
	}
}
