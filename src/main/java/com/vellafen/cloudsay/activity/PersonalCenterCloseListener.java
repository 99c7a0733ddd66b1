/*
 * Closes the personal centre screen by finishing the activity when its view is clicked.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;

class PersonalCenterCloseListener implements View.OnClickListener {

	final PersonalCenterActivity activity;

	PersonalCenterCloseListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
