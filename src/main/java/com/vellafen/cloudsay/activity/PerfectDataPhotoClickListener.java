/*
 * Starts the camera capture action with request code 2, so the captured picture can be told apart
 * when the result returns to the activity.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class PerfectDataPhotoClickListener implements View.OnClickListener {

	final PerfectDataActivity activity;

	PerfectDataPhotoClickListener(PerfectDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		activity.startActivityForResult(intent, 2);
	}
}
