/*
 * Login button handler: with a network connection it shows a loading dialog whose load callback,
 * LoginTelConfirmCallback, sends the login request; without one it shows an alert whose confirm
 * button only dismisses it.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.ab.util.AbDialogUtil;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.view.Dialogs;

/**
 * 登录事件监听...
 */
class LoginTelClickListener implements View.OnClickListener {
    final LoginTelActivity activity;

    LoginTelClickListener(LoginTelActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        if (BaseApplication.isNetworkAvailable()) {
            activity.progressDialog = AbDialogUtil.showLoadDialog(activity, R.drawable.ic_load, "正在上传中");
            // Not cancellable, so the user cannot back out of the dialog while it is up.
            activity.progressDialog.setCancelable(false);

            activity.progressDialog.setAbDialogOnLoadListener(new LoginTelConfirmCallback(this));
        } else {
            Dialogs.AlertDialogBuilder builder = new Dialogs.AlertDialogBuilder(activity);
            builder.setMessage("请检查网络");
            builder.setPositiveButton("确定", new NetworkDismissListener(this));
            builder.create().show();
        }
    }
}
