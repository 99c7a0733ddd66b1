/*
 * Records the user id and signature in BaseApplication, then issues the group-list request, the
 * nickname and face URL updates and the group join request in turn. The chat screen opens from
 * GroupListCallback, which does not wait on the join request's result. On login failure it shows a
 * toast with the code and description and clears loggingIn.
 */
package com.vellafen.cloudsay.adapter;

import android.util.Log;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.model.Conversation;

/**
 * Continues a join after IM login with the user signature passed in as sig.
 */
class ImLoginCallback implements TIMCallBack {
    final TopicListAdapter adapter;
    private final String userSig;
    private final Conversation topic;
    private final int position;

    ImLoginCallback(TopicListAdapter adapter, String sig, Conversation topic, int position) {
        this.adapter = adapter;
        userSig = sig;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        BaseApplication.getInstance().setUserId(adapter.user.getMemberId());
        BaseApplication.getInstance().setUserSig(userSig);
        TIMGroupManager.getInstance().getGroupList(new GroupListCallback(this, position, topic));
        TIMFriendshipManager.getInstance().setNickName(adapter.user.getNickname(), new NicknameCallback(this));
        Log.e("skkk", adapter.user.getHeadPic());
        TIMFriendshipManager.getInstance().setFaceUrl(adapter.user.getHeadPic(), new FaceUrlCallback(this));
        // Asks to join the IM group whose id is the topic's session id.
        TIMGroupManager.getInstance().applyJoinGroup(topic.getSessionId(), "some", new EmptyCallback(this));
    }

    @Override
    public void onError(int code, String desc) {
        Toast.makeText(adapter.context, "IMServer登录失败:" + code + ":" + desc, Toast.LENGTH_SHORT).show();
        adapter.loggingIn = false;
    }
}
