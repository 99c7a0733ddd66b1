package com.vellafen.cloudsay.activity;

 class DownloadProgressListener implements com.e.a.a.d.d {
	     final SettingActivity.UploadPicTask cacheOwner;
		DownloadProgressListener(SettingActivity.UploadPicTask cacheOwner) {
			this.cacheOwner = cacheOwner;
		}

		/**
		 * Both values are only printed to stdout; nothing is shown to the user.
		 */
		@Override
		public void a(long trans, long total) {
            System.out.println("trans:" + trans + "; total:" + total);
					
		}
		

	}
