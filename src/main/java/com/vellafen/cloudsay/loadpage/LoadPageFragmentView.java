/*
 * StatusView subclass that forwards both hooks to the owning LoadPageFragment. Whenever StatusView
 * asks for a provider or content view, the fragment subclass's create method runs and supplies it.
 */
package com.vellafen.cloudsay.loadpage;

import android.content.Context;
import android.view.View;

import com.vellafen.cloudsay.view.StatusView;

class LoadPageFragmentView extends StatusView {

	final LoadPageFragment fragment;

	LoadPageFragmentView(LoadPageFragment fragment, Context context, int loadingLayoutId, int errorLayoutId, int emptyLayoutId) {
		super(context, loadingLayoutId, errorLayoutId, emptyLayoutId);
		this.fragment = fragment;
	}

	@Override
	protected StatusProvider getStatusProvider() {
		return fragment.createStatusProvider();
	}

	@Override
	protected View getContentView() {
		return fragment.createContentView();
	}

}
