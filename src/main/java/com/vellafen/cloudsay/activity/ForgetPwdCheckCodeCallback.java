/*
 * Runs when the loading dialog opened by ForgetPwdSubmitListener loads, and starts the activity's
 * CheckCodeTask with the phone number and verification code as they are typed at that moment.
 */
package com.vellafen.cloudsay.activity;

class ForgetPwdCheckCodeCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {

	final ForgetPwdSubmitListener listener;

	ForgetPwdCheckCodeCallback(ForgetPwdSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLoad() {
		listener.activity.new CheckCodeTask()
				.execute(
						"http://api.app.example/app/checkCode",
						listener.activity.phoneInput
								.getText().toString(),
						listener.activity.codeInput
								.getText().toString());
	}

}
