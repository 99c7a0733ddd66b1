/*
 * Negative button of the clear-cache dialog built by ClearCacheClickListener. It only dismisses
 * the dialog, so the cache and the shown size stay as they were.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

 class ClearCacheCancelListener implements android.content.DialogInterface.OnClickListener{
     
     final ClearCacheClickListener clearCacheListener;
		ClearCacheCancelListener(ClearCacheClickListener  clearCacheListener) {
			this.clearCacheListener=clearCacheListener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();

		}

	}
