/*
 * When the loading dialog fires, converts the password with Md5Util.encryptMd5 and starts the
 * activity's register task with the phone, the converted password and the code. All values are
 * read from the fields at that moment, and only the converted password is sent, never the raw
 * text.
 */
package com.vellafen.cloudsay.activity;

import com.vellafen.cloudsay.common.Md5Util;

class RegisterTaskCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
    final RegisterClickListener registerClick;

    RegisterTaskCallback(RegisterClickListener registerClick) {
        this.registerClick = registerClick;
    }

    @Override
    public void onLoad() {
        // 生成密文密码
        String passwordMd5 = Md5Util.encryptMd5(registerClick.activity.edtPassword.getText()
                .toString());
        // Parameter order is endpoint, phone, converted password, then code.
        registerClick.activity.new RegisterTask().execute("https://api.service.example/app/registerMember",
                registerClick.activity.edtPhone.getText().toString(), passwordMd5,
                registerClick.activity.edtCode.getText().toString());
    }
}
