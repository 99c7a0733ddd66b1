/*
 * Listens for incoming chat messages and reloads the group conversation only when
 * GroupChatActivity is in front and at least one new message carries an element. Every path
 * returns false.
 */
package com.vellafen.cloudsay.activity;

import android.util.Log;

import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.Iterator;
import java.util.List;

/**
 * 新消息监听
 */
class GroupChatMessageListener implements TIMMessageListener {

	final GroupChatActivity activity;

	GroupChatMessageListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * 收到新消息时，若当前界面在前台则重新加载消息
	 */
	@Override
	public boolean onNewMessages(List<TIMMessage> msgs) {
		Log.d("sggg", "new messge listnener:" + msgs.size());
		if (activity.isTopActivity()) {
			// 找到第一条含有元素的消息，没有则不刷新
			Iterator<TIMMessage> iterator = msgs.iterator();
			TIMMessage msg;
			// Skips messages with no elements; if every message is empty, the method returns
			// without reloading.
			do {
				if (!iterator.hasNext()) {
					return false;
				}
				msg = iterator.next();
			} while (msg.getElementCount() <= 0);
			TIMElem elem = msg.getElement(0);
			if (elem.getType() == TIMElemType.GroupTips) {
				TIMGroupTipsType type = ((TIMGroupTipsElem) elem).getTipsType();
				if (type == TIMGroupTipsType.ModifyGroupInfo) {
					// 可以在这里更新头像
				}
			}
			// The reload goes through loadMessages, the same path used after sending and after
			// scrolling to the top.
			activity.loadMessages();
		}
		return false;
	}

}
