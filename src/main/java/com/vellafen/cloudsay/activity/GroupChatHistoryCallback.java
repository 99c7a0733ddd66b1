/*
 * Receives a page of history from the chat library and rebuilds the whole visible list from it.
 * Each message becomes one ChatMessage per non-null element; then the list is reversed, the
 * adapter is refreshed and the list is scrolled. It shares loading, isFirstLoad, autoScroll and
 * messageCount with GroupChatScrollListener, which raises messageCount and sets loading before it
 * requests more. This callback clears loading on both success and error, so the next scroll can
 * start another load.
 */
package com.vellafen.cloudsay.activity;

import android.util.Log;
import android.view.View;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMValueCallBack;
import com.vellafen.cloudsay.util.ContactManager;
import com.vellafen.cloudsay.model.ChatMessage;

import java.util.Collections;
import java.util.List;

class GroupChatHistoryCallback implements TIMValueCallBack {

	final GroupChatActivity activity;

	GroupChatHistoryCallback(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String desc) {
		Log.e(GroupChatActivity.TAG, "get msgs failed:" + code + ":" + desc);
		activity.loadMoreBar.setVisibility(View.GONE);
		// Cleared here as well so that a failed load does not block every later load-more attempt.
		activity.loading = false;
	}

	@Override
	public void onSuccess(Object messages) {
		onMessagesLoaded((List<TIMMessage>) messages);
	}

	/**
	 * 将读取的消息显示到界面
	 * 
	 * @param messages
	 */
	public void onMessagesLoaded(List<TIMMessage> messages) {
		Log.d(GroupChatActivity.TAG, "getMessage success:" + messages.size()
				+ "|" + activity.messageCount + "|" + "mIsLoading:"
				+ activity.loading);
		if (messages.size() > 0) {
			// 将此消息设为已读
			activity.conversation.setReadMessage(messages.get(0));
		}
		// 返回的消息少于请求数量时，说明已没有更多消息
		if (!activity.autoScroll && messages.size() < activity.messageCount) {
			activity.isFirstLoad = false;
		}
		// The list is replaced, not appended to, so each response stands for the whole set shown.
		activity.messages.clear();
		for (int i = 0; i < messages.size(); ++i) {
			TIMMessage timMessage = messages.get(i);
			for (int j = 0; j < timMessage.getElementCount(); j++) {
				if (timMessage.getElement(j) == null
						|| timMessage.status() == TIMMessageStatus.HasDeleted) {
					continue;
				}
				// 构建朋友聊天消息列表
				ChatMessage message = new ChatMessage();
				message.setMessage(timMessage);
				message.setElement(timMessage.getElement(j));
				// The read flag follows whether the current user sent the message.
				message.setRead(timMessage.isSelf());
				message.setTimestamp(timMessage.timestamp());
				message.setConversationType(timMessage.getConversation()
						.getType());
				message.setPeerId(timMessage.getSender());
				message.setStatus(timMessage.status());
				activity.messages.add(message);
				ContactManager.getInstance().loadProfile(
						timMessage.getSender());
			}
		}
		Collections.reverse(activity.messages);
		this.activity.adapter.notifyDataSetChanged();
		this.activity.chatList.setVisibility(View.VISIBLE);
		if (activity.chatList.getCount() > 1) {
			// After a load-more request the view stays at the top; any other load jumps to the
			// last entry.
			if (activity.loading) {
				activity.chatList.setSelection(0);
			} else {
				activity.chatList.setSelection(activity.chatList.getCount() - 1);
			}
		}
		activity.loading = false;
	}

}
