/*
 * Completion callback for an upload started by SettingActivity.UploadPicTask. It logs the result
 * and error strings, and posts message 2 to the activity's handler only when no error string came
 * back.
 */
package com.vellafen.cloudsay.activity;

import android.os.Message;
import android.util.Log;

 class ActionResultListener implements com.upyun.block.api.listener.CompleteListener {
	 	final SettingActivity.UploadPicTask task;
	 	
		ActionResultListener(SettingActivity.UploadPicTask task) {
			this.task = task;
		}

		@Override
		public void result(boolean success, String result, String error) {
			Log.d("result", result);
			Log.d("result", error + "---------error");
			if (error == null) {
				Message message = new Message();
				message.what = 2;
				task.activity.handler.sendMessage(message);

			}

		}

	}
