package com.vellafen.cloudsay.activity;

class UploadProgressListener implements com.e.a.a.d.d {

	final PerfectDataActivity.AvatarUploadTask task;

	UploadProgressListener(PerfectDataActivity.AvatarUploadTask task) {
		this.task = task;
	}

	@Override
	public void a(long bytesWritten, long totalSize) {
		System.out.println("trans:" + bytesWritten + "; total:" + totalSize);
	}
}
