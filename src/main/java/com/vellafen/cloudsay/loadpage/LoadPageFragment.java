package com.vellafen.cloudsay.loadpage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.util.UiHelper;
import com.vellafen.cloudsay.util.ViewUtils;
import com.vellafen.cloudsay.view.StatusView;

/**
 * 加载状态界面
 *
 */
// 需要重写createStatusProvider()，createContentView()
public abstract class LoadPageFragment extends Fragment {

	/**
	 * Package-private so FragmentRetryListener can reach it. Null until onCreateView is first called.
	 */
	StatusView loadPageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and kept across calls, so its state survives when the fragment
		// view is recreated.
		if (loadPageView == null) {
			loadPageView = new LoadPageFragmentView(this, UiHelper.getContext(), R.layout.loadpage_loading, R.layout.loadpage_error, R.layout.loadpage_empty);
			loadPageView.setOnClickListener(new FragmentRetryListener(this));
		} else {
			// 复用已有的视图前先从原父布局中移除
			ViewUtils.removeFromParent(loadPageView);
		}
		return loadPageView;
	}

	/**
	 * 状态【外部】
	 */
	protected abstract StatusView.StatusProvider createStatusProvider();

	/**
	 * 内部主体
	 */
	protected abstract View createContentView();

	/**
	 * 重新加载
	 */
	public void reload() {
		// Does nothing before onCreateView has built the view.
		if (loadPageView != null) {
			loadPageView.load();
		}
	}

}
