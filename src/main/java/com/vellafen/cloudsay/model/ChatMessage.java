package com.vellafen.cloudsay.model;

import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

/** 群聊里的一条 IM 消息元素 */
public class ChatMessage {

	private TIMMessage message;
	private TIMElem element;
	private boolean read;
	private long timestamp;
	private TIMConversationType conversationType;
	private String peerId;
	private TIMMessageStatus status;

	public TIMMessage getMessage() {
		return message;
	}

	public void setMessage(TIMMessage message) {
		this.message = message;
	}

	public TIMElem getElement() {
		return element;
	}

	public void setElement(TIMElem element) {
		this.element = element;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setConversationType(TIMConversationType conversationType) {
		this.conversationType = conversationType;
	}

	public String getPeerId() {
		return peerId;
	}

	public void setPeerId(String peerId) {
		this.peerId = peerId;
	}

	public void setStatus(TIMMessageStatus status) {
		this.status = status;
	}
}
