/*
 * The same fully expanded ListView under another name; it only forwards its constructors.
 */
package com.vellafen.cloudsay.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与MyListView相同：完全展开的ListView
 */
public class NoScrollListview extends MyListView {

	public NoScrollListview(Context context) {
		super(context);
	}

	public NoScrollListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
