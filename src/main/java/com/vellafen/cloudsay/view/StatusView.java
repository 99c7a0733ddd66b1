/*
 * Shows exactly one of four children: a loading view, an error view, an empty view, or a content
 * view built lazily. load shows the loading child, asks the subclass for a result on a new thread,
 * and posts the switch back to the main looper, where showOnly hides every other child.
 */
package com.vellafen.cloudsay.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 加载状态视图：加载中 / 出错 / 无数据 / 内容
 */
public abstract class StatusView extends FrameLayout {

	/**
	 * 加载结果
	 */
	public enum StatusProvider {
		SUCCESS, ERROR, EMPTY
	}

	private final View loadingView;
	private final View errorView;
	private final View emptyView;
	private View contentView;
	/**
	 * Cleared only inside the posted runnable, so while a result is pending a second load call
	 * returns at once and only the first result is shown.
	 */
	private boolean loading = false;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public StatusView(Context context, int loadingLayoutId, int errorLayoutId, int emptyLayoutId) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		loadingView = inflater.inflate(loadingLayoutId, this, false);
		errorView = inflater.inflate(errorLayoutId, this, false);
		emptyView = inflater.inflate(emptyLayoutId, this, false);
		addView(loadingView);
		addView(errorView);
		addView(emptyView);
		showOnly(loadingView);
	}

	/**
	 * 显示加载中，在后台线程取得加载结果后切换到对应界面
	 */
	public void load() {
		if (loading) {
			return;
		}
		loading = true;
		showOnly(loadingView);
		new Thread() {
			@Override
			public void run() {
				final StatusProvider status = getStatusProvider();
				handler.post(new Runnable() {
					@Override
					public void run() {
						loading = false;
						showStatus(status);
					}
				});
			}
		}.start();
	}

	private void showStatus(StatusProvider status) {
		if (status == StatusProvider.SUCCESS) {
			// The content view is requested and added once, on the first SUCCESS; later successes
			// reuse it.
			if (contentView == null) {
				contentView = getContentView();
				addView(contentView);
			}
			showOnly(contentView);
		} else if (status == StatusProvider.EMPTY) {
			showOnly(emptyView);
		} else {
			showOnly(errorView);
		}
	}

	private void showOnly(View view) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE rather than INVISIBLE, so hidden children take no space; passing a view that is
			// not a child leaves every child hidden.
			child.setVisibility(child == view ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 在后台线程执行加载，返回结果
	 */
	protected abstract StatusProvider getStatusProvider();

	protected abstract View getContentView();
}
