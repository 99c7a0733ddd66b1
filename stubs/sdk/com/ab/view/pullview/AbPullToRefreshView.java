// Stand-in for the andbase pull-to-refresh container.
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Pull the list down at its top to refresh, up at its bottom to load more; onHeaderRefreshFinish() and
 * onFooterLoadFinish() end them.
 */
public class AbPullToRefreshView extends LinearLayout {

	private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

	/** 上拉加载更多 */
	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	/** 下拉刷新 */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	/** Header or footer: a progress bar and a state text; its height follows the pull. */
	public static class Bar extends LinearLayout {
		final ProgressBar progressBar;
		final TextView textView;

		Bar(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			progressBar = new ProgressBar(context);
			progressBar.setIndeterminate(true);
			progressBar.setVisibility(View.GONE);
			int size = (int) (24 * context.getResources().getDisplayMetrics().density);
			addView(progressBar, new LinearLayout.LayoutParams(size, size));
			textView = new TextView(context);
			addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		/** Sets the progress bar's indeterminate drawable. */
		public void setProgressBarDrawable(Drawable drawable) {
			progressBar.setIndeterminateDrawable(drawable);
		}

		void show(int height, String text, boolean busy) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.height = height;
			setLayoutParams(lp);
			textView.setText(text);
			progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
		}
	}

	private final Bar header;
	private Bar footer;
	private View content;
	private OnHeaderRefreshListener headerListener;
	private OnFooterLoadListener footerListener;
	private final int threshold;
	private final int touchSlop;
	private int state = IDLE;
	private float downY;

	public AbPullToRefreshView(Context context) {
		this(context, null);
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new Bar(context);
		addView(header, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		footer = new Bar(getContext());
		addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof AdapterView || child instanceof ScrollView) {
				content = child;
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
				if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
					// 留出页头页脚的位置
					lp.height = 0;
					lp.weight = 1;
				}
				break;
			}
		}
		if (content == null) {
			throw new IllegalArgumentException("AbPullToRefreshView needs an AdapterView or ScrollView child");
		}
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.headerListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		this.footerListener = listener;
	}

	/** 下拉刷新完成 */
	public void onHeaderRefreshFinish() {
		if (state == REFRESHING || state == PULL_DOWN) {
			state = IDLE;
		}
		header.show(0, "", false);
	}

	/** 上拉加载完成 */
	public void onFooterLoadFinish() {
		if (state == LOADING || state == PULL_UP) {
			state = IDLE;
		}
		if (footer != null) {
			footer.show(0, "", false);
		}
	}

	public Bar getHeaderView() {
		return header;
	}

	public Bar getFooterView() {
		return footer;
	}

	private boolean atTop() {
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			if (list.getChildCount() == 0) {
				return true;
			}
			return list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		return content.getScrollY() <= 0;
	}

	private boolean atBottom() {
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			int count = list.getChildCount();
			if (count == 0) {
				return true;
			}
			return list.getLastVisiblePosition() == list.getCount() - 1
					&& list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		ViewGroup scroll = (ViewGroup) content;
		return scroll.getChildCount() == 0
				|| scroll.getChildAt(0).getBottom() <= scroll.getScrollY() + scroll.getHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (content == null || state == REFRESHING || state == LOADING) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			state = IDLE;
			return false;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (dy > touchSlop && headerListener != null && atTop()) {
				state = PULL_DOWN;
				return true;
			}
			if (-dy > touchSlop && footerListener != null && footer != null && atBottom()) {
				state = PULL_UP;
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return state != REFRESHING && state != LOADING && content != null;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (state == IDLE) {
				if (dy > touchSlop && headerListener != null && atTop()) {
					state = PULL_DOWN;
				} else if (-dy > touchSlop && footerListener != null && footer != null && atBottom()) {
					state = PULL_UP;
				}
			}
			// 拉动距离减半，手感更稳
			int distance = (int) Math.abs(dy) / 2;
			if (state == PULL_DOWN) {
				header.show(Math.max(0, (int) dy / 2), distance >= threshold ? "松开刷新" : "下拉刷新", false);
			} else if (state == PULL_UP) {
				footer.show(Math.max(0, (int) -dy / 2), distance >= threshold ? "松开加载" : "上拉加载更多", false);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
			int pulled = (int) Math.abs(ev.getY() - downY) / 2;
			if (state == PULL_DOWN) {
				if (release && ev.getY() > downY && pulled >= threshold) {
					state = REFRESHING;
					header.show(threshold, "正在刷新...", true);
					headerListener.onHeaderRefresh(this);
				} else {
					onHeaderRefreshFinish();
				}
			} else if (state == PULL_UP) {
				if (release && ev.getY() < downY && pulled >= threshold) {
					state = LOADING;
					footer.show(threshold, "正在加载...", true);
					footerListener.onFooterLoad(this);
				} else {
					onFooterLoadFinish();
				}
			}
			return true;
		default:
			return true;
		}
	}
}
