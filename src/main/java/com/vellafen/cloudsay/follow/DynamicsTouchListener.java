/*
 * Touch hook used on older platforms: each touch forwards the fragment's stored scroll offset to
 * its touchListener, with zero item counts.
 */
package com.vellafen.cloudsay.follow;

import android.view.MotionEvent;
import android.view.View;

class DynamicsTouchListener implements View.OnTouchListener {
	final MemberDynamicsFragment fragment;

	DynamicsTouchListener(final MemberDynamicsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		if (fragment.touchListener != null) {
			fragment.touchListener.onScroll2(fragment.listView,0,0,0,fragment.scrollOffset);
		}


		// Returning false leaves the event to the list view, so scrolling and item clicks still
		// work.
		return false;
	}
}
