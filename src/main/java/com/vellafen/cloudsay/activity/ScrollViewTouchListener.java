/*
 * On every touch, lets mScrollView intercept touch events again and returns false so the touched
 * view still receives the event.
 */
package com.vellafen.cloudsay.activity;

import android.view.MotionEvent;
import android.view.View;

//过滤滑动事件
class ScrollViewTouchListener implements View.OnTouchListener {

	final MainActivity activity;
	
	ScrollViewTouchListener (MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
			activity.mScrollView.requestDisallowInterceptTouchEvent(false);
        return false;
	}
}
