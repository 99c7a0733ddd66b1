/*
 * Lets the user retry from the empty-state icon: a tap reloads the messages only when the network
 * is available, and otherwise does nothing.
 */
package com.vellafen.cloudsay.follow;

import android.view.View;

import com.vellafen.cloudsay.application.BaseApplication;

class EmptyRetryClickListener implements View.OnClickListener {
	final DigMessageFragment fragment;

	EmptyRetryClickListener(DigMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (BaseApplication.isNetworkAvailable()) {
			this.fragment.loadData();
		}
	}

}
