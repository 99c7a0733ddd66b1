/*
 * StatusView subclass that forwards both hooks to the owning LoadPageActivity. Whenever StatusView
 * asks for a provider or content view, the subclass's create method runs and supplies it.
 */
package com.vellafen.cloudsay.loadpage;

import android.content.Context;
import android.view.View;

import com.vellafen.cloudsay.view.StatusView;

class LoadPageActivityView extends StatusView {

	final LoadPageActivity activity;

	LoadPageActivityView(LoadPageActivity activity, Context context, int loadingLayoutId, int errorLayoutId, int emptyLayoutId) {
		super(context, loadingLayoutId, errorLayoutId, emptyLayoutId);
		this.activity = activity;
	}

	@Override
	protected StatusProvider getStatusProvider() {
		return activity.createStatusProvider();
	}

	@Override
	protected View getContentView() {
		return activity.createContentView();
	}

}
