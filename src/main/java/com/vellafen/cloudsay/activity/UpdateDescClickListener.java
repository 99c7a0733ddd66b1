/*
 * Opens the description editor with the member id and the current description as extras.
 * UserInfoReceiver applies changes that arrive as an updateNicname broadcast with name updatedesc.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class UpdateDescClickListener implements View.OnClickListener {
    final SettingActivity activity;

    UpdateDescClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, UpdateDescActivity.class);
        intent.putExtra("memberId", activity.userInfo.getMemberId());
        intent.putExtra("desc", activity.userInfo.getDesc());
        activity.startActivity(intent);
    }
}
