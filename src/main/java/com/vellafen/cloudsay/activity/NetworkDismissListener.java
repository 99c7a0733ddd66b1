/*
 * Confirm button of the no-network alert: clicking only dismisses the alert, and no login attempt
 * is retried.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

//检查网络提示框
class NetworkDismissListener implements DialogInterface.OnClickListener {
    final LoginTelClickListener clickListener;

    NetworkDismissListener(LoginTelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
