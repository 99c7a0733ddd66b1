package com.vellafen.cloudsay.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellafen.cloudsay.R;

/**
 * 三个标签的页面指示条：标题(label)和数字(tab)随页面变色，游标(indicator)滑到当前数字下方
 */
public class PagerSlidingTabStrip extends LinearLayout {

	public TextView firstLabel, secondLabel, thirdLabel;
	public TextView firstTab, secondTab, thirdTab;
	public TextView indicator;
	// 滑到第2页时隐藏（未读提示）
	public TextView hiddenTab;

	private ViewPager pager;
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
		pager.setOnPageChangeListener(new PageListener());
		TextView[] labels = { firstLabel, secondLabel, thirdLabel };
		TextView[] tabs = tabs();
		for (int i = 0; i < tabs.length; i++) {
			View.OnClickListener listener = new TabClickListener(i);
			if (labels[i] != null) {
				labels[i].setOnClickListener(listener);
			}
			if (tabs[i] != null) {
				tabs[i].setOnClickListener(listener);
			}
		}
		selectTab(pager.getCurrentItem());
		post(new Runnable() {
			@Override
			public void run() {
				moveIndicator(pager.getCurrentItem(), 0);
			}
		});
	}

	private TextView[] tabs() {
		return new TextView[] { firstTab, secondTab, thirdTab };
	}

	private void selectTab(int position) {
		TextView[] labels = { firstLabel, secondLabel, thirdLabel };
		TextView[] tabs = tabs();
		int selected = getResources().getColor(R.color.pink);
		int normal = getResources().getColor(R.color.jiujiu);
		for (int i = 0; i < tabs.length; i++) {
			int color = i == position ? selected : normal;
			if (labels[i] != null) {
				labels[i].setTextColor(color);
			}
			if (tabs[i] != null) {
				tabs[i].setTextColor(color);
			}
		}
		if (position == 1 && hiddenTab != null) {
			hiddenTab.setVisibility(View.GONE);
		}
	}

	// 游标居中于某个数字下方时的translationX
	private float indicatorX(TextView tab) {
		int[] tabLocation = new int[2];
		int[] parentLocation = new int[2];
		tab.getLocationInWindow(tabLocation);
		((View) indicator.getParent()).getLocationInWindow(parentLocation);
		return tabLocation[0] - parentLocation[0] - indicator.getLeft()
				+ (tab.getWidth() - indicator.getWidth()) / 2f;
	}

	private void moveIndicator(int position, float offset) {
		TextView[] tabs = tabs();
		if (indicator == null || indicator.getParent() == null || position < 0 || position >= tabs.length
				|| tabs[position] == null) {
			return;
		}
		float x = indicatorX(tabs[position]);
		if (offset > 0 && position + 1 < tabs.length && tabs[position + 1] != null) {
			x += (indicatorX(tabs[position + 1]) - x) * offset;
		}
		indicator.setTranslationX(x);
	}

	private class TabClickListener implements View.OnClickListener {

		private final int position;

		TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(position);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			moveIndicator(position, positionOffset);
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				moveIndicator(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}
	}
}
