/*
 * Opens the nickname editor with the member id and the current nickname as extras.
 * UserInfoReceiver applies changes that arrive as an updateNicname broadcast with name updatename.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class UpdateNickNameClickListener implements View.OnClickListener {
    final SettingActivity activity;

    UpdateNickNameClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, UpdateNickNameActivity.class);
        intent.putExtra("memberId", activity.userInfo.getMemberId());
        intent.putExtra("username", activity.userInfo.getNickname());
        activity.startActivity(intent);
    }
}
