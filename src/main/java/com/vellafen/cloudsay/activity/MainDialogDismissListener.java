/*
 * Dialog button listener that only dismisses the dialog it was clicked in, leaving MainActivity
 * running.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

//关闭对话框点击事件
class MainDialogDismissListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
