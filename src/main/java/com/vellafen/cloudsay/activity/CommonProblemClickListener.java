/*
 * Opens CommonProblemActivity from SettingActivity when tapped, with no extras, using the held
 * activity both as the intent's context and to start it.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class CommonProblemClickListener implements View.OnClickListener {
	
	final   SettingActivity activity;

	CommonProblemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, CommonProblemActivity.class);
		activity.startActivity(intent);
	}
}
