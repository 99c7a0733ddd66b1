/*
 * Load callback that sends the password change: it hashes the old and new password fields with
 * Md5Util, then ChangePwdTask posts them together with the activity's memberId.
 */
package com.vellafen.cloudsay.activity;

import com.vellafen.cloudsay.common.Md5Util;

class ForgetPwdPCUpdateCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {

	final ForgetPwdPCSubmitListener listener;

	ForgetPwdPCUpdateCallback(ForgetPwdPCSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLoad() {
		// Hashing happens here, so the task receives digests rather than the typed text.
		String oldPassword = Md5Util.encryptMd5(
				listener.activity.oldPwdInput
						.getText().toString());
		String newPassword = Md5Util.encryptMd5(
				listener.activity.newPwdInput
						.getText().toString());
		listener.activity.new ChangePwdTask()
				.execute(
						"https://api.app.example/app/updatePassword",
						listener.activity.memberId,
						oldPassword, newPassword);
	}

}
