/*
 * Opens the daily sentence screen when its view is clicked, with no extras and no login check.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class MainDailySentenceClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainDailySentenceClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, DailySentenceActivity.class);
		activity.startActivity(intent);
	}
}
