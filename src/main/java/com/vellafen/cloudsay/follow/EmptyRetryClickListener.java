package com.vellafen.cloudsay.follow;

import android.view.View;

import com.vellafen.cloudsay.application.BaseApplication;

class EmptyRetryClickListener implements View.OnClickListener {
	final DigMessageFragment fragment;

	EmptyRetryClickListener(DigMessageFragment dmf) {
		this.fragment = dmf;
	}

	@Override
	public void onClick(View v) {
		if (BaseApplication.isNetworkAvailable()) {
			this.fragment.loadData();
		}
	}

}
