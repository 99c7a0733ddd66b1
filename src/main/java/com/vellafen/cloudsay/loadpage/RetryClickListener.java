/*
 * Retry click listener that LoadPageActivity.onCreate attaches to its status view. A click calls
 * load again on the activity's loadPageView.
 */
package com.vellafen.cloudsay.loadpage;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final LoadPageActivity activity;

	RetryClickListener(LoadPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadPageView.load();
	}
}
