package com.vellafen.cloudsay.activity;

import android.os.Message;

class PerfectDataUploadCallback implements com.e.a.a.d.a_2 {

	final PerfectDataActivity.AvatarUploadTask task;

	PerfectDataUploadCallback(PerfectDataActivity.AvatarUploadTask task) {
		this.task = task;
	}

	@Override
	public void a(boolean success, String obj, String msg) {
		// Only a null msg posts what 3 to save member info; the success flag is ignored.
		task.uploadResult = msg == null ? obj : null;
		if (msg == null) {
			Message msg1 = new Message();
			msg1.what = 3;
			task.activity.handler.sendMessage(msg1);
		}
	}
}
