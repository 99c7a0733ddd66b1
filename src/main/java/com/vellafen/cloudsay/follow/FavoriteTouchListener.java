/*
 * On touch, passes the fragment's scroll offset to touchListener as a scroll with zero item
 * counts; returning false lets the list still handle the touch itself.
 */
package com.vellafen.cloudsay.follow;

import android.view.MotionEvent;
import android.view.View;

class FavoriteTouchListener implements View.OnTouchListener{
	final FavoriteArticleFragment fragment;

	FavoriteTouchListener(FavoriteArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(this.fragment.touchListener != null){
			this.fragment.touchListener.onScroll2(this.fragment.listView, 0, 0, 0, this.fragment.scrollOffset);
		}
		return false;
	}

}
