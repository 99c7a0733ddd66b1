/*
 * A three-tab indicator strip for a ViewPager. It takes over the pager's single page-change
 * listener and forwards every event to a delegate set by the caller. Its public TextView fields
 * for labels, counts and the cursor are never assigned inside this class, so they stay null until
 * other code sets them.
 */
package com.vellafen.cloudsay.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 三个标签的页面指示条：标题(label)、数字(tab)、游标(indicator)由页面自己的监听随页面更新
 */
public class PagerSlidingTabStrip extends LinearLayout {

	public TextView firstLabel, secondLabel, thirdLabel;
	public TextView firstTab, secondTab, thirdTab;
	public TextView indicator;
	public TextView hiddenTab;

	private ViewPager pager;
	/**
	 * Read at event time, so it can be set before or after setViewPager.
	 */
	private ViewPager.OnPageChangeListener delegatePageListener;

	public PagerSlidingTabStrip(Context context) {
		super(context);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/**
	 * 接管pager的页面监听（ViewPager只能有一个），事件再转给setOnPageChangeListener设置的监听
	 */
	public void setViewPager(ViewPager viewPager) {
		this.pager = viewPager;
		// Replaces any listener already on the pager; code that needs page events must register
		// through setOnPageChangeListener instead.
		pager.setOnPageChangeListener(new PageListener());
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}
	}
}
