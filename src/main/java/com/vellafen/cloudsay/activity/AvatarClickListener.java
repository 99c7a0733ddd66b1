/*
 * Click handler that opens the system image picker and starts it for a result on
 * PerfectDataActivity, which gets the chosen image back in its onActivityResult.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

// 从相册选择头像
class AvatarClickListener implements View.OnClickListener {

	final PerfectDataActivity activity;

	AvatarClickListener(PerfectDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		// Request code 1 identifies the gallery result when it comes back to the activity.
		activity.startActivityForResult(intent, 1);
	}
}
