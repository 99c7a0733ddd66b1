/*
 * Handles broadcasts with action updateNicname for the settings screen. Name updatename sets a new
 * nickname and name updatedesc sets a new description; each is shown in its view and written back
 * into the userInfo preferences. An extra yes=close finishes the activity, and other extras are
 * ignored.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.vellafen.cloudsay.common.CommonUtil;

class UserInfoReceiver extends BroadcastReceiver {
    final SettingActivity activity;

    UserInfoReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("updateNicname".equals(intent.getAction())) {
            // The name extra is tested before yes, so a broadcast carrying both is treated as an
            // update and does not close the screen.
            if ("updatename".equals(intent.getStringExtra("name"))) {
                String nickName = intent.getStringExtra("newNickname");
                activity.userInfo.setNickname(nickName);
                activity.nicknameText.setText(nickName);
                // After the clear, the preferences hold just two keys: user, as member JSON, and
                // loginMethod.
                SharedPreferences.Editor editor = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.apply();
                // The whole in-memory userInfo is serialized, so the saved copy includes the edit
                // made just above.
                editor.putString("user", CommonUtil.toMemberJson(activity.userInfo));
                editor.putString("loginMethod", activity.userInfo.getLoginMethod());
                editor.apply();
            } else if ("updatedesc".equals(intent.getStringExtra("name"))) {
                String desc = intent.getStringExtra("newdesc");
                activity.userInfo.setDesc(desc);
                activity.descText.setText(desc);
                SharedPreferences.Editor editor = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.apply();
                // Same write as for the nickname: the full member JSON is stored with the new
                // description included.
                editor.putString("user", CommonUtil.toMemberJson(activity.userInfo));
                editor.putString("loginMethod", activity.userInfo.getLoginMethod());
                editor.apply();
            } else if ("close".equals(intent.getStringExtra("yes"))) {
                activity.finish();
            }

        }

    }
}
