/*
 * Touch listener installed only on pre-Honeycomb devices. Each touch forwards an onScroll2 call,
 * with zero positions and the fragment's sourceType, to touchListener.
 */
package com.vellafen.cloudsay.follow;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
	final MyArticleFragment enclosingInstance;

	ScrollTouchListener(MyArticleFragment enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (enclosingInstance.touchListener != null) {
			enclosingInstance.touchListener.onScroll2(enclosingInstance.listView, 0, 0, 0,
					enclosingInstance.sourceType);
		}
		// Returning false leaves the event to the ListView, so scrolling and item taps still work.
		return false;
	}
}
