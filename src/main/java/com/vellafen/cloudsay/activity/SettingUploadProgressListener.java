/*
 * Upload progress listener for UploadPicTask; it receives byte counts from the uploader and prints
 * them.
 */
package com.vellafen.cloudsay.activity;

 class SettingUploadProgressListener implements com.upyun.block.api.listener.ProgressListener {
	     final SettingActivity.UploadPicTask task;
		SettingUploadProgressListener(SettingActivity.UploadPicTask task) {
			this.task = task;
		}

		/**
		 * Both values are only printed to stdout; nothing is shown to the user.
		 */
		@Override
		public void transferred(long trans, long total) {
            System.out.println("trans:" + trans + "; total:" + total);
					
		}
		

	}
