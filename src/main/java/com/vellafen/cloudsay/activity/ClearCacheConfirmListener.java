/*
 * Confirm button of the clear-cache dialog. It clears the cache through
 * SettingActivity.clearCache, shows the new size and closes the dialog.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

 class ClearCacheConfirmListener implements android.content.DialogInterface.OnClickListener{
     final ClearCacheClickListener clearCacheListener;
		ClearCacheConfirmListener(ClearCacheClickListener  clearCacheListener) {
			this.clearCacheListener=clearCacheListener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			SettingActivity.clearCache(clearCacheListener.activity);
			// The label is set to "0K" directly rather than measured again after clearing.
			clearCacheListener.activity.cacheText.setText("0K");
			dialog.dismiss();

		}

	}
