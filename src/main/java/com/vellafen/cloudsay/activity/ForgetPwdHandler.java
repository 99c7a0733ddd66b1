/*
 * Drives the forgot-password flow by message code. 0 closes the dialog and shows a toast. 1 takes
 * the registration check result and, if a memberId is present, sends an SMS code. 2 ends with a
 * switch to the login screen. 3 and 4 stop and start the countdown. 5 submits the hashed new
 * password.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vellafen.cloudsay.common.Md5Util;
import com.vellafen.cloudsay.common.SendSmsTask;

class ForgetPwdHandler extends Handler {
	final ForgetPwdActivity activity;

	ForgetPwdHandler(ForgetPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	@SuppressLint("ShowToast")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.loadFinish();
			}
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// obj is the memberId, null when the phone is not registered
			if (msg.obj == null) {
				Toast.makeText(activity, "该手机号未注册", Toast.LENGTH_SHORT).show();
				break;
			}
			activity.memberId = msg.obj.toString();
			// A new SendSmsTask is created on each attempt because an AsyncTask instance can
			// execute only once.
			activity.smsHelper = new SendSmsTask();
			activity.smsHelper.execute("http://api.appserver.example/app/sendMobileCode", activity.phoneInput.getText().toString(),
					activity.sendCodeButton, activity.handler);
			break;
		case 2:
			// smsHelper is assigned only in case 1, so code 2 depends on code 1 having run first.
			activity.smsHelper.cancel(true);
			if (activity.loadingDialog != null) {
				activity.loadingDialog.loadFinish();
			}
			Intent intent = new Intent();
			intent.setClass(activity, LoginTelActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 3:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			//倒计时归零
			activity.countDownTimer.cancel();
			break;
		case 4:
			activity.countDownTimer.start();
			break;
		case 5:
			// The new password is MD5-hashed with Md5Util before it is sent, together with the
			// memberId saved in case 1.
			String pwd = Md5Util.encryptMd5(activity.pwdInput.getText().toString());
			activity.new ResetPwdTask().execute("https://api.appserver.example/app/updatePassword", activity.memberId, pwd);
			break;
		}
	}
}
