/*
 * Closes GroupChatActivity once a group-quit request finishes, whether the library reports success
 * or an error, so the user leaves the screen either way.
 */
package com.vellafen.cloudsay.activity;

import com.tencent.TIMCallBack;

class GroupChatQuitCallback implements TIMCallBack {

	final GroupChatActivity activity;

	GroupChatQuitCallback(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String desc) {
		activity.finish();
	}

	@Override
	public void onSuccess() {
		activity.finish();
	}
}
