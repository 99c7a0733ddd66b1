/*
 * Watches touches on the article's scroll view. When the finger lifts, it queues a 5 ms delayed
 * check on ScrollCheckHandler, which polls until the scroll position settles and then calls
 * onScrollStopped.
 */
package com.vellafen.cloudsay.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.vellafen.cloudsay.view.ObservableScrollView;

class ArticleScrollTouchListener implements android.view.View.OnTouchListener{
	final ArticleDetailsActivity activity;
    /**
     * Holds the last scroll offset read by ScrollCheckHandler; it starts at 0.
     */
    int lastScrollY;
    Handler handler;
    int scrollCheckToken;
    ArticleScrollTouchListener(ArticleDetailsActivity activity) {
		this.activity = activity;
		lastScrollY = 0;
        // Message code that ScrollCheckHandler matches against msg.what to pick out its own
        // checks.
        scrollCheckToken = -9983761;
		handler=new ScrollCheckHandler(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			 break;
		case MotionEvent.ACTION_MOVE:
             break;
		case MotionEvent.ACTION_UP:
			 handler.sendMessageDelayed(handler.obtainMessage(scrollCheckToken, v), 5L);
	
			break;
		}
		// Returning false leaves the event to the view, so normal scrolling still happens.
		return false;
	}
	
	final void onScrollStopped(Object view){
		ObservableScrollView observableScrollView = (ObservableScrollView)view;
    }
	
	
	
}
