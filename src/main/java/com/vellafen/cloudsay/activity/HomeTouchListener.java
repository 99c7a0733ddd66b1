/*
 * Filters touches on a topic list: returns true, consuming the event, when the current page's
 * topic list holds exactly one entry or hotspotIndex is outside 0 to 2, and false otherwise.
 */
package com.vellafen.cloudsay.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

//过滤滑动事件
class HomeTouchListener implements View.OnTouchListener {

	final MainActivity activity;
	
	HomeTouchListener (MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		
            case MotionEvent.ACTION_DOWN:
            	float y = event.getY();
            	// touchStartY holds the Y of the previous ACTION_UP; a new touch starting more
            	// than 100 px above it lets mScrollView intercept again.
            	if (y - activity.touchStartY < 100 && activity.touchStartY - y > 100) {
            		activity.mScrollView.requestDisallowInterceptTouchEvent(false);
            	}
            	break;
            case MotionEvent.ACTION_UP:
            	activity.touchStartY = event.getY();
            	break;
        }
		// Page 0 reads hotTopics, 1 choiceTopics and 2 followTopics, matching
		// HomePageChangeListener.
		if (activity.hotspotIndex == 0) {
			Log.d("sizesize", "list.size()---" + MainActivity.hotTopics.size());
			if (MainActivity.hotTopics.size() == 1) {
				Log.d("sizesize", "list.size11()---" + MainActivity.hotTopics.size());
				return true;
			} else {
				Log.d("sizesize", "list.size22()---" + MainActivity.hotTopics.size());
				return false;
			}
		} else if (activity.hotspotIndex == 1) {
			if (MainActivity.choiceTopics.size() == 1) {
				return true;
			} else {
				return false;
			}
		} else if (activity.hotspotIndex == 2) {
			if (MainActivity.followTopics.size() == 1) {
				return true;
			} else {
				return false;
			}
			
		} else {
			return true;
		}
	}
}
