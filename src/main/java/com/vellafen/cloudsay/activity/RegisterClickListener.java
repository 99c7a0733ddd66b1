/*
 * Checks the password length first. If the length is valid and the network is available, it shows
 * a non-cancelable loading dialog whose load callback runs the registration. If there is no
 * network, it shows an alert whose button only dismisses it. A length error goes to the activity
 * handler as a what-0 message.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.view.CustomDialog;

// 注册的监听
class RegisterClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {

        Log.d("wd", "register------");
        // Accepts 8 to 15 characters here. For example, 7 is rejected with a message, 8 and 15
        // pass, and 16 is rejected.
        if (activity.edtPassword.getText().toString().length() < 8
                || activity.edtPassword.getText().toString().length() > 15) {
            Message message = new Message();
            message.what = 0;
            message.obj = "密码为8-15位";
            activity.messageHandler.sendMessage(message);

        } else {
            if (BaseApplication.isNetworkAvailable()) {
                activity.loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(activity,
                        R.drawable.ic_load, "正在上传中");
                // The dialog cannot be cancelled by the user. RegisterHandler closes it with
                // loadFinish when it receives what 0 or what 2.
                activity.loadingDialog.setCancelable(false);
                // The dialog calls RegisterTaskCallback.onLoad, which reaches the fields through
                // this listener's activity field.
                activity.loadingDialog.setAbDialogOnLoadListener(new RegisterTaskCallback(this));
            } else {
                CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(activity);
                builder.setMessage("请检查网络");
                builder.setPositiveButton("确定",
                    new RegisterDialogDismissListener(this));
                builder.create().show();
            }
        }
    }
}
