/*
 * Login method "1" leads to the change-password screen and passes the member id along under the
 * key memberId. Any other login method stays on this screen and reveals the password text view
 * instead.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

class ForgetPwdClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ForgetPwdClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userInfo.getLoginMethod().equals("1")) {
            activity.pwdText.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setClass(activity, ForgetPwdPCActivity.class);
            intent.putExtra("memberId", activity.userInfo.getMemberId());
            activity.startActivity(intent);

        } else {
            activity.pwdText.setVisibility(View.VISIBLE);
        }
    }
}
