/*
 * Handles the send-code tap. An empty phone number is reported through the handler, and any other
 * number is checked with RegisterTask, which receives the handler for its replies.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;

import com.vellafen.cloudsay.common.RegisterTask;

class ForgetPwdSendCodeClickListener implements View.OnClickListener {
	final ForgetPwdActivity activity;

	ForgetPwdSendCodeClickListener(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ShowToast")
	public void onClick(View v) {
		if (activity.phoneInput.getText().toString().equals("")) {
			// The empty-number error goes through handler code 0, so it uses the same toast path
			// as other errors.
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "手机号码不能为空";
			activity.handler.sendMessage(msg);
		} else {
			new RegisterTask().execute("http://api.appserver.example/app/checkRegistered",
					activity.phoneInput.getText().toString(), activity.handler);
		}
	}
}
