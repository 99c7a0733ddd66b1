/*
 * Runs registration UI steps on the handler thread, chosen by message what. 0 closes any loading
 * dialog and toasts the text. 1 starts the SMS code task. 2 opens PerfectDataActivity and
 * finishes. 3 toasts and stops the countdown. 4 starts the countdown. Other codes are ignored.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vellafen.cloudsay.common.SendSmsTask;

class RegisterHandler extends Handler {
    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ShowToast")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // loadingDialog is null until a register click creates it, so this check covers
                // messages that arrive before then.
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.loadFinish();
                }

                // For what 0, msg.obj must be non-null; its toString becomes the toast text.
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // 发送验证码
                activity.smsTask = new SendSmsTask();
                // The phone number is read when this message is handled, so later edits do not
                // change the request.
                activity.smsTask.execute("http://api.service.example/app/sendMobileCode", activity.edtPhone.getText().toString(), activity.btnGetCode, activity.messageHandler);
                break;
            case 2:
                // 本次未点获取验证码时没有短信任务
                if (activity.smsTask != null) {
                    // cancel(true) allows the running task's thread to be interrupted.
                    activity.smsTask.cancel(true);
                }
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.loadFinish();
                }

                Intent intent = new Intent();
                intent.setClass(activity, PerfectDataActivity.class);
                // The user object travels as the extra named user. Finishing afterwards removes
                // registration from the back stack.
                intent.putExtra("user", activity.user);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 3:
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                // countDownTimer must be set on the activity before what 3 or what 4 arrives,
                // because both cases use it without a null check.
                activity.countDownTimer.cancel();
                break;
            case 4:
                activity.countDownTimer.start();
                break;
            default:
                break;
        }
    }

}
