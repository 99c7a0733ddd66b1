/*
 * A ScrollView that passes every scroll change to one optional ScrollViewListener. It also answers
 * the Scrollable edge checks from the current scroll offset.
 */
package com.vellafen.cloudsay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可监听滚动的ScrollView
 */
public class ObservableScrollView extends ScrollView implements Scrollable {

	private ScrollViewListener scrollViewListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// super runs first, so the scroll state is updated before the listener hears about it.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	@Override
	public boolean canScrollUp() {
		// Returns true only while the view is at the very top, scrollY 0 or less.
		return getScrollY() <= 0;
	}

	@Override
	public boolean canScrollDown() {
		// With no child there is nothing to scroll, so it reports true.
		if (getChildCount() == 0) {
			return true;
		}
		View child = getChildAt(0);
		// Returns true once the bottom of the content is reached. For example, a child 1000 high
		// in a view 400 high with no padding gives true once scrollY is 600 or more.
		return getScrollY() >= child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom());
	}
}
