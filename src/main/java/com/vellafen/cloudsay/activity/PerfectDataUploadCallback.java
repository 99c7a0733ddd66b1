package com.vellafen.cloudsay.activity;

import android.os.Message;

class PerfectDataUploadCallback implements com.upyun.block.api.listener.CompleteListener {

	final PerfectDataActivity.AvatarUploadTask task;

	PerfectDataUploadCallback(PerfectDataActivity.AvatarUploadTask task) {
		this.task = task;
	}

	@Override
	public void result(boolean success, String result, String error) {
		// Only a null error posts what 3 to save member info; the success flag is ignored.
		task.uploadResult = error == null ? result : null;
		if (error == null) {
			Message msg = new Message();
			msg.what = 3;
			task.activity.handler.sendMessage(msg);
		}
	}
}
