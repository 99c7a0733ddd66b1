/*
 * On every touch, lets mScrollView intercept touch events again and returns false so the touched
 * view still handles the event itself.
 */
package com.vellafen.cloudsay.activity;

import android.view.MotionEvent;
import android.view.View;

class ContentTouchListener implements View.OnTouchListener {

	final MainActivity activity;
	
	ContentTouchListener (MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
			activity.mScrollView.requestDisallowInterceptTouchEvent(false);
        return false;
	}

}
