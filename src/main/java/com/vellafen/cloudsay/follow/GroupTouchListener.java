/*
 * Touch listener installed only on older platforms: every touch forwards a zero scroll state with
 * the fragment's headerPosition to its touchListener. It returns false so that the list still
 * handles the event.
 */
package com.vellafen.cloudsay.follow;

import android.view.MotionEvent;
import android.view.View;

class GroupTouchListener implements View.OnTouchListener{

	final TalkGroupFragment	owner;
	public GroupTouchListener(TalkGroupFragment talkGroupFragment) {
		this.owner = talkGroupFragment;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (owner.touchListener != null) {
			owner.touchListener.onScroll2(owner.listView, 0, 0, 0, owner.headerPosition);
		}
		return false;
	}
}
