/*
 * Polls LoadingDialog.finished once a second and stops when it is set; if it never is, the ninth
 * run sends message 2, which closes the popup.
 */
package com.vellafen.cloudsay.activity;

import android.os.Message;

import com.vellafen.cloudsay.view.LoadingDialog;

//每秒检查一次弹窗状态，8次后发送关闭弹窗的消息
class CountdownRunnable implements Runnable {

    int ticks;
    final HomeMessageHandler handler;

    CountdownRunnable(HomeMessageHandler handler) {
        this.handler = handler;
        ticks = 0;
    }

    @Override
    public void run() {
        // The first run comes 1 s after posting and ticks 0 to 7 repost, so message 2 arrives
        // about 9 s after posting.
        if (ticks < 8) {
            if (LoadingDialog.finished) {
                handler.activity.messageHandler.removeCallbacks(this);
            } else {
                handler.activity.messageHandler.postDelayed(this, 1000);
            }
        } else {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
        ticks++;
    }
}
