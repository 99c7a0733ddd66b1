/*
 * Prints each avatar upload progress report to standard output, e.g. "trans:512; total:2048", and
 * changes no state.
 */
package com.vellafen.cloudsay.activity;

class UploadProgressListener implements com.upyun.block.api.listener.ProgressListener {

	final PerfectDataActivity.AvatarUploadTask task;

	UploadProgressListener(PerfectDataActivity.AvatarUploadTask task) {
		this.task = task;
	}

	@Override
	public void transferred(long bytesWritten, long totalSize) {
		System.out.println("trans:" + bytesWritten + "; total:" + totalSize);
	}
}
