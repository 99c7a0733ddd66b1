package com.vellafen.cloudsay.adapter;

import com.tencent.TIMCallBack;
import com.vellafen.cloudsay.util.ContactManager;

/**
 * Once the IM nickname is set, stores the user's own nickname in ContactManager. Errors are
 * ignored.
 */
class NicknameCallback implements TIMCallBack {
    final ImLoginCallback parent;

    NicknameCallback(ImLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int code, String desc) {

    }

    @Override
    public void onSuccess() {
        ContactManager.getInstance().setNickname(parent.adapter.user.getNickname());
    }
}
