/*
 * Handles the password-change submit button. When the network is up it opens a non-cancelable
 * loading dialog, and that dialog's load callback, ForgetPwdPCUpdateCallback, sends the request;
 * otherwise it shows an alert asking the user to check the network. The dialog is stored on the
 * activity so ForgetPwdPCHandler can finish it when a result message arrives.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.view.Dialogs;

class ForgetPwdPCSubmitListener implements View.OnClickListener {

	final ForgetPwdPCActivity activity;

	ForgetPwdPCSubmitListener(ForgetPwdPCActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		if (BaseApplication.isNetworkAvailable()) {
			activity.loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(
					activity, R.drawable.ic_load, "正在上传中");
			// Not cancelable, so the user cannot dismiss it while the request is in progress.
			activity.loadingDialog.setCancelable(false);
			activity.loadingDialog.setAbDialogOnLoadListener(new ForgetPwdPCUpdateCallback(this));
		} else {
			Dialogs.AlertDialogBuilder alertDialogBuilder = new Dialogs.AlertDialogBuilder(
					activity);
			alertDialogBuilder.setMessage("请检查网络");
			alertDialogBuilder.setPositiveButton("确定",
					new ForgetPwdPCDialogDismissListener(this));
			alertDialogBuilder.create().show();
		}
	}

}
