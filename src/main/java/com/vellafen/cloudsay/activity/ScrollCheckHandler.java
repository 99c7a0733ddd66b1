/*
 * Polls the scroll position of the view carried in each message for ArticleScrollTouchListener. It
 * queues itself again every 5 ms until two reads in a row match, then reports the stop.
 */
package com.vellafen.cloudsay.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollCheckHandler extends Handler{
	final ArticleScrollTouchListener touchListener;
	ScrollCheckHandler(ArticleScrollTouchListener touchListener) {
		this.touchListener = touchListener;
	}

@Override
public void handleMessage(Message msg) {
	super.handleMessage(msg);
	View v = (View)msg.obj;
	// Messages with any other what are ignored.
	if(msg.what == touchListener.scrollCheckToken){
	    // re-check every 5 ms until the scroll position stops changing
	    if(touchListener.lastScrollY == v.getScrollY())
	    {
	        touchListener.onScrollStopped(v);
	    } else
	    {
	        touchListener.handler.sendMessageDelayed(touchListener.handler.obtainMessage(touchListener.scrollCheckToken, v), 5L);
	        // lastScrollY is updated after queuing. For example, starting from 0, reads of 120,
	        // 180 and 180 stop on the third check.
	        touchListener.lastScrollY = v.getScrollY();
	    }
	}
}
}
