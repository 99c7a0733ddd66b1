/*
 * Handles the confirm button of the logout dialog. If the network is available, it starts the
 * logout task with the member id. Otherwise it shows a network-check alert whose button only
 * dismisses it.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.view.CustomDialog;

class LogoutClickListener implements
        DialogInterface.OnClickListener {

    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The confirm dialog is closed first in both branches, so the no-network alert is never
        // stacked on top of it.
        dialog.dismiss();
        if (BaseApplication.isNetworkAvailable()) {
            activity.new LogoutTask().execute("http://api.service.example/app/loginOut", activity.userInfo.getMemberId());
        } else {
            CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(activity);
            builder.setMessage("请检查网络");
            builder.setPositiveButton("确定",
                new NetworkDialogDismissListener(this));
            builder.create().show();
        }

    }
}
