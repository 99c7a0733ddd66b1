package com.vellafen.cloudsay.activity;

import com.vellafen.cloudsay.common.Md5Util;

class ForgetPwdPCUpdateCallback implements com.ab.e.d.a_2 {

	final ForgetPwdPCSubmitListener listener;

	ForgetPwdPCUpdateCallback(ForgetPwdPCSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void a() {
		String password = Md5Util.encryptMd5(
				listener.activity.pwdInput
						.getText().toString());
		String cpassword = Md5Util.encryptMd5(
				listener.activity.confirmInput
						.getText().toString());
		listener.activity.new ChangePwdTask()
				.execute(
						"https://api.app.example/app/updatePassword",
						listener.activity.memberId,
						password, cpassword);
	}

}
