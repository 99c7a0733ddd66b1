package com.vellafen.cloudsay.activity;

 class SettingUploadProgressListener implements com.e.a.a.d.d {
	     final SettingActivity.UploadPicTask task;
		SettingUploadProgressListener(SettingActivity.UploadPicTask task) {
			this.task = task;
		}

		/**
		 * Both values are only printed to stdout; nothing is shown to the user.
		 */
		@Override
		public void a(long trans, long total) {
            System.out.println("trans:" + trans + "; total:" + total);
					
		}
		

	}
