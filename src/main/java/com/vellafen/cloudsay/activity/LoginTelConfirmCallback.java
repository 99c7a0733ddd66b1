/*
 * Runs when the loading dialog loads and starts LoginTelTask with the login endpoint, the phone
 * number and an MD5 hash of the password, reading both fields from the activity behind the click
 * listener.
 */
package com.vellafen.cloudsay.activity;

import com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener;
import com.vellafen.cloudsay.common.Md5Util;

//加载对话框回调：提交登录请求
class LoginTelConfirmCallback implements AbDialogOnLoadListener {

    final LoginTelClickListener clickListener;

    LoginTelConfirmCallback(LoginTelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoad() {
        LoginTelActivity.LoginTelTask loginTelTask = clickListener.activity.new LoginTelTask();
        String md5 = Md5Util.encryptMd5(clickListener.activity.passwordEdit.getText().toString());
        loginTelTask.execute("https://api.app.example/app/userLogin", clickListener.activity.phoneEdit.getText().toString(),
                md5);
    }

}
