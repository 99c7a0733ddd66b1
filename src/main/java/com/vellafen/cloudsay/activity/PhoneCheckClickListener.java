/*
 * On click, an empty phone field is reported to the activity's handler as a what-0 message
 * carrying the text. Otherwise the click starts the registration check task with the endpoint, the
 * phone number and that handler as its parameters.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;

import com.vellafen.cloudsay.common.RegisterTask;

// 检查手机号是否已注册
class PhoneCheckClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    PhoneCheckClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ShowToast")
    public void onClick(View v) {

        if (activity.edtPhone.getText().toString().equals("")) {
            Message message = new Message();
            message.what = 0;
            message.obj = "手机号码不能为空";
            activity.messageHandler.sendMessage(message);
        } else {
            RegisterTask checkTask = new RegisterTask();
            // The phone number is read at click time, so edits made after the click do not affect
            // the request.
            checkTask.execute("http://api.service.example/app/checkRegistered", activity.edtPhone.getText().toString(), activity.messageHandler);
        }

    }
}
