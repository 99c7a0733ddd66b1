/*
 * A horizontally scrolling list that inflates every adapter item into one horizontal LinearLayout.
 * It does no view recycling: any adapter change rebuilds all children. It also records which child
 * the last touch-down landed on, so an OnTouchListener can read getSelectedIndex for that same
 * event.
 */
package com.vellafen.cloudsay.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：把adapter的每一项依次放进一个横向LinearLayout
 */
public class HorizontialListView extends HorizontalScrollView {

	/**
	 * The only direct child of the scroll view, because a HorizontalScrollView accepts just one.
	 */
	private LinearLayout container;
	private ListAdapter adapter;
	// 最后一次按下的项
	private int selectedIndex = 0;

	/**
	 * Both notifications rebuild all children from scratch.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillItems();
		}

		@Override
		public void onInvalidated() {
			fillItems();
		}
	};

	public HorizontialListView(Context context) {
		super(context);
		init(context);
	}

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HorizontialListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Unregisters the observer from the old adapter first, so the old adapter's changes no longer
	 * rebuild this view. It also resets the selection and rebuilds at once.
	 */
	public void setListAdapter(ListAdapter listAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = listAdapter;
		selectedIndex = 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		fillItems();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	private void fillItems() {
		container.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as convertView makes the adapter create a new view each time, so every
			// item is inflated again on each rebuild.
			container.addView(adapter.getView(i, null, container));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 在OnTouchListener之前记下按下的是哪一项
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Converts the touch to container coordinates. For example, a touch at x 50 with
			// scrollX 200 and container left 0 gives 250. With items 100 wide, that is child 2
			// (200 to 300). A touch between or past the children leaves selectedIndex unchanged.
			int x = (int) ev.getX() + getScrollX() - container.getLeft();
			for (int i = 0; i < container.getChildCount(); i++) {
				View child = container.getChildAt(i);
				if (x >= child.getLeft() && x < child.getRight()) {
					selectedIndex = i;
					break;
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
