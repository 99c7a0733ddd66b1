/*
 * Handles submit on ForgetPwdActivity with three checks in order. A password of the wrong length
 * posts an error message to the activity's handler; a working network opens a non-cancelable
 * loading dialog whose ForgetPwdCheckCodeCallback verifies the phone code; no network shows an
 * alert. The length check runs first, so an invalid password never starts a network request.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.view.Dialogs;

class ForgetPwdSubmitListener implements View.OnClickListener {

	final ForgetPwdActivity activity;

	ForgetPwdSubmitListener(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		Log.d("wd", "register------");
		if (activity.pwdInput.getText().toString()
				.length() < 6
				|| activity.pwdInput.getText()
						.toString().length() > 15) {
			// The message carries what 0 with the text in obj; the handler, not this listener,
			// decides how it is displayed.
			Message m = new Message();
			m.what = 0;
			m.obj = "密码为6-15位";
			activity.handler.sendMessage(m);
		} else if (BaseApplication.isNetworkAvailable()) {
			activity.loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(
					activity, R.drawable.ic_load, "正在上传中");
			activity.loadingDialog.setCancelable(false);
			activity.loadingDialog
					.setAbDialogOnLoadListener(new ForgetPwdCheckCodeCallback(this));
		} else {
			Dialogs.AlertDialogBuilder alertDialogBuilder = new Dialogs.AlertDialogBuilder(
					activity);
			alertDialogBuilder.setMessage("请检查网络");
			alertDialogBuilder.setPositiveButton("确定",
					new ForgetPwdDialogDismissListener(this));
			alertDialogBuilder.create().show();
		}
	}
}
