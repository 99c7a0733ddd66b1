/*
 * Retry click listener that LoadPageFragment.onCreateView attaches to its status view. A click
 * reruns load on the fragment's current loadPageView.
 */
package com.vellafen.cloudsay.loadpage;

import android.view.View;

class FragmentRetryListener implements View.OnClickListener {

	final LoadPageFragment fragment;

	FragmentRetryListener(LoadPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadPageView.load();
	}

}
