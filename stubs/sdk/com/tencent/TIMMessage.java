// Stand-in for the IM SDK's message: elements plus what the IM server assigned (seq, sender, time).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

	private final List<TIMElem> elements = new ArrayList<TIMElem>();
	long seq;
	String sender;
	long time;
	TIMMessageStatus status = TIMMessageStatus.Sending;
	TIMConversation conversation;

	/** 0 when added. */
	public int addElement(TIMElem elem) {
		if (elem == null) {
			return 1;
		}
		elements.add(elem);
		return 0;
	}

	public long getElementCount() {
		return elements.size();
	}

	public TIMElem getElement(int i) {
		return i >= 0 && i < elements.size() ? elements.get(i) : null;
	}

	public TIMMessageStatus status() {
		return status;
	}

	public boolean isSelf() {
		return sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
	}

	/** Seconds since the epoch. */
	public long timestamp() {
		return time;
	}

	public TIMConversation getConversation() {
		return conversation;
	}

	public String getSender() {
		return sender;
	}

	String text() {
		StringBuilder text = new StringBuilder();
		for (TIMElem elem : elements) {
			if (elem instanceof TIMTextElem) {
				text.append(((TIMTextElem) elem).getText());
			}
		}
		return text.toString();
	}
}
