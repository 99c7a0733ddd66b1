/*
 * Opens the user agreement screen from registration with a plain explicit intent that carries no
 * extras.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.view.View;

// 用户协议
class UserAgreementClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    UserAgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, UserAgreementActivity.class);
        activity.startActivity(intent);

    }
}
