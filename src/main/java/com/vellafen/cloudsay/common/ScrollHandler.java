/*
 * Runs one step of the layout's spring-back on each timer tick, moving the header or footer offset
 * toward zero. While refreshing or loading it parks the offset at its threshold, and it cancels
 * the timer when the movement stops.
 */
package com.vellafen.cloudsay.common;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final PullToRefreshLayout layout;

	ScrollHandler(PullToRefreshLayout layout) {

		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {

		//下拉上拉结合
		double mIncrementalChangeN = Math.PI / 2 / layout.getMeasuredHeight() * (layout.headerOffset + Math.abs(layout.footerOffset));
		// Speed grows with total pull: an offset of 0 gives 8 px per tick, and half the height
		// gives 8 + 5·tan(π/4) = 13.
		layout.scrollSpeed = (float) (8f + 5f * Math.tan(mIncrementalChangeN));
		// When holdPosition is set, parking is skipped so the pull retracts fully. When parking
		// does happen, the timer is cancelled, but the step below still runs once on that tick.
		if (!layout.holdPosition) {
			if (layout.state == PullToRefreshLayout.STATE_REFRESHING && layout.headerOffset <= layout.headerThreshold) {
				layout.headerOffset = layout.headerThreshold;
				layout.scrollTimer.cancel();
			} else if (layout.state == PullToRefreshLayout.STATE_LOADING && -layout.footerOffset <= layout.footerThreshold) {
				layout.footerOffset = -layout.footerThreshold;
				layout.scrollTimer.cancel();
			}
		}
		if (layout.headerOffset > 0) {
			layout.headerOffset -= layout.scrollSpeed;

		} else if (layout.footerOffset < 0) {
			layout.footerOffset += layout.scrollSpeed;
		}
		// Reaching zero (or already resting there) ends the animation. Any state other than
		// refreshing or loading, including DONE, goes back to NORMAL.
		if (layout.headerOffset < 0 || (layout.headerOffset == 0 && layout.footerOffset == 0)) {
			layout.headerOffset = 0;
			layout.pullIcon.clearAnimation();
			if(layout.state != PullToRefreshLayout.STATE_REFRESHING && layout.state != PullToRefreshLayout.STATE_LOADING)
				layout.setState(PullToRefreshLayout.STATE_NORMAL);
			layout.scrollTimer.cancel();
		}
		//上拉末尾
		if (layout.footerOffset > 0) {
			layout.footerOffset = 0;
			layout.pullUpIcon.clearAnimation();
			if(layout.state != PullToRefreshLayout.STATE_REFRESHING && layout.state != PullToRefreshLayout.STATE_LOADING)
				layout.setState(PullToRefreshLayout.STATE_NORMAL);
			layout.scrollTimer.cancel();
		}
		layout.requestLayout();

	}
}
