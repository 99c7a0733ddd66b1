/*
 * Finishes MainActivity on an "updateNicname" broadcast whose "yes" extra equals "close"; any
 * other action or extra, including a missing one, is ignored.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//接收修改用户昵称通知，关闭该界面
class NicknameReceiver extends BroadcastReceiver {

    final MainActivity activity;

    NicknameReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("updateNicname".equals(intent.getAction())) {
            String choice = intent.getStringExtra("yes");
            // Comparing from the literal keeps a missing extra from throwing, since getStringExtra
            // returns null then.
            if ("close".equals(choice)) {
                activity.finish();
            }
        }
    }

}
