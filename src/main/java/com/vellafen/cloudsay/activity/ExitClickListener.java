/*
 * Dialog button listener that finishes MainActivity whatever button it is attached to; the dialog
 * and which arguments are ignored.
 */
package com.vellafen.cloudsay.activity;

import android.content.DialogInterface;

//主页面退出应用点击事件
class ExitClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 点击退出按钮进行操作
        // 退出程序
        activity.finish();
    }
}
