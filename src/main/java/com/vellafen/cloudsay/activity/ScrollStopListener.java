/*
 * On finger lift, starts ScrollStopHandler's polling, which shares lastScrollY and the message
 * code with this listener.
 */
package com.vellafen.cloudsay.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.vellafen.cloudsay.view.ObservableScrollView;

class ScrollStopListener implements View.OnTouchListener {
	
	int lastScrollY;  
	int scrollStopWhat;
	Handler handler;
	final MainActivity activity;

	ScrollStopListener(MainActivity activity) {
		this.activity = activity;
		lastScrollY = 0;
		// Message code the handler matches; lastScrollY starts at 0, so a lift with the view at
		// scrollY 0 is reported stopped on the first check, 5 ms later.
		scrollStopWhat = -9983761;
		handler = new ScrollStopHandler(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP){  
	        //when touch up  
			handler.sendMessageDelayed(handler.obtainMessage(scrollStopWhat, v), 5);
	    }  
		return false;
	}

	final void onScrollStopped(Object object) {
		ObservableScrollView view = (ObservableScrollView) object;
	}
}
