/*
 * Shows toasts for GroupChatActivity on the handler's thread: a message with what 0 displays its
 * obj as text, and other codes are ignored.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GroupChatHandler extends Handler {

	final GroupChatActivity activity;

	GroupChatHandler(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ShowToast")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// obj must be a String, or the cast fails.
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
