/*
 * Abstract fragment that is a ListScrollListener and keeps another one, set through
 * setTouchListener, for subclasses to pass scroll events to.
 */
package com.vellafen.cloudsay.follow;

import com.vellafen.cloudsay.view.ListScrollListener;

public abstract class BaseForwardFragment extends android.support.v4.app.Fragment implements ListScrollListener {
	/**
	 * Placed listener
	 */
	protected ListScrollListener touchListener;  
	
	/**
	 * Placed setting of listener
	 */
	public void setTouchListener(ListScrollListener listener) {
		touchListener = listener;
	}
}
