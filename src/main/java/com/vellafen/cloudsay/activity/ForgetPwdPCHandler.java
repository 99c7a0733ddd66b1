/*
 * Handles result messages for ForgetPwdPCActivity on the handler's thread, and finishes the
 * loading dialog first in both handled cases.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ForgetPwdPCHandler extends Handler {

	final ForgetPwdPCActivity activity;

	ForgetPwdPCHandler(ForgetPwdPCActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ShowToast")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// A what of 0 shows the text in obj as a toast, and the screen stays open.
		case 0:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.loadFinish();
			}
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		// A what of 1 closes the activity; other what values are ignored.
		case 1:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.loadFinish();
			}
			activity.finish();
			break;
		}
	}

}
