/*
 * Handles the result of sending a group message; both success and failure call loadMessages so the
 * list shows the outcome.
 */
package com.vellafen.cloudsay.activity;

import android.util.Log;
import android.widget.Toast;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

class GroupChatSendCallback implements TIMValueCallBack {

	final GroupChatActivity activity;

	GroupChatSendCallback(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String desc) {//发送消息失败
		String errstr = desc;
		// Two error codes get a readable message, either message too long or an unknown peer
		// account; any other code keeps the library's description. The message is logged and shown
		// in a toast.
		if (code == 85) {
			errstr = "消息太长";
		} else if (code == 6011) {
			errstr = "对方账号不存在或未登陆过！";
		}
		Log.e(GroupChatActivity.TAG, "send message failed. code: " + code
				+ " errmsg: " + errstr);
		Toast.makeText(activity.getBaseContext(),
				"发送消息失败. code: " + code + " errmsg: " + errstr, Toast.LENGTH_SHORT)
				.show();
		activity.loadMessages();
	}

	@Override
	public void onSuccess(Object message) {
		onMessageSent((TIMMessage) message);
	}
	
	public void onMessageSent(TIMMessage msg) {
		Log.e(GroupChatActivity.TAG, "Send text Msg ok");
		activity.loadMessages();
	}
}
