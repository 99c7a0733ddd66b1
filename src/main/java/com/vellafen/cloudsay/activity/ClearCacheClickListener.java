/*
 * Asks for confirmation before clearing the cache, using a Dialogs popup on SettingActivity. The
 * confirm button goes to ClearCacheConfirmListener and the cancel button to
 * ClearCacheCancelListener, and each reaches the activity through this listener.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;

import com.vellafen.cloudsay.view.Dialogs;

class ClearCacheClickListener implements View.OnClickListener {
	
	final SettingActivity activity;

	ClearCacheClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Dialogs.Builder dialog = new Dialogs.Builder(activity);
		dialog.setMessage("是否清除缓存");
		dialog.setPositiveButton("确定",new ClearCacheConfirmListener(this));
		dialog.setNegativeButton("取消",new ClearCacheCancelListener(this));
		dialog.create().show();
	}
}
