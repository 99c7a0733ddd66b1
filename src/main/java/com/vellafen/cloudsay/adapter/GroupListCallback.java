/*
 * Final step of a join: when the IM group list request succeeds it re-enables the row buttons that
 * the join listener disabled, opens GroupChatActivity for the topic and clears the adapter's
 * loggingIn flag. It reaches adapter state through the ImLoginCallback that created it. On error
 * it only logs and clears loggingIn.
 */
package com.vellafen.cloudsay.adapter;

import android.content.Intent;
import android.util.Log;

import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMValueCallBack;
import com.vellafen.cloudsay.activity.GroupChatActivity;
import com.vellafen.cloudsay.model.Conversation;

import java.util.List;

class GroupListCallback implements TIMValueCallBack {
    final ImLoginCallback parent;
    private final int position;
    private final Conversation topic;

    GroupListCallback(ImLoginCallback parent, int position, Conversation topic) {
        this.parent = parent;
        this.position = position;
        this.topic = topic;
    }

    @Override
    public void onSuccess(Object data) {
        // The SDK callback is untyped, so the data is cast to a list of group infos.
        openGroupChat((List<TIMGroupBaseInfo>) data);
    }

    @Override
    public void onError(int code, String desc) {
        Log.d("skkk", "getaraList---" + desc);
        Log.d("skkk", "getaraList---" + code);
        parent.adapter.loggingIn = false;
    }

    public void openGroupChat(List<TIMGroupBaseInfo> groups) {

        Log.d("skkk", "getaraList---成功");
        // joinButton exists only on T rows, so either button may be null depending on the row's
        // type.
        if (parent.adapter.viewHolders.get(position).joinButton != null) {
            parent.adapter.viewHolders.get(position).joinButton.setEnabled(true);
        }
        if (parent.adapter.viewHolders.get(position).arrowButton != null) {
            parent.adapter.viewHolders.get(position).arrowButton.setEnabled(true);
        }
        Intent intent = new Intent();
        intent.setClass(parent.adapter.context, GroupChatActivity.class);
        // The extras carry the topic's session id under "topices", the user, and isExpire from the
        // latest join reply.
        intent.putExtra("topices", topic.getSessionId());
        intent.putExtra("user", parent.adapter.user);
        intent.putExtra("isExpire", parent.adapter.isExpire);
        parent.adapter.context.startActivity(intent);
        parent.adapter.loggingIn = false;
    }

}
