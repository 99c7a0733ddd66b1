// Stand-in for the IM SDK's conversation: a group chat on the IM server (send / history).
package com.tencent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

	private final TIMManager manager;
	private final TIMConversationType type;
	private final String peer;

	TIMConversation(TIMManager manager, TIMConversationType type, String peer) {
		this.manager = manager;
		this.type = type;
		this.peer = peer;
	}

	public TIMConversationType getType() {
		return type;
	}

	public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
		msg.conversation = this;
		msg.sender = manager.getLoginUser();
		msg.time = System.currentTimeMillis() / 1000;
		msg.status = TIMMessageStatus.Sending;
		// Unlike the Tencent IM SDK, which sends every element and also serves one-to-one chats,
		// this stub sends only the joined text elements and always treats the peer as a group.
		manager.request("send", TIMManager.json("groupId", peer, "text", msg.text()),
				new TIMManager.Reply() {
					@Override
					void ok(JSONObject res) throws JSONException {
						JSONObject sent = res.getJSONObject("msg");
						msg.seq = sent.getLong("seq");
						msg.time = sent.getLong("time");
						msg.status = TIMMessageStatus.SendSucc;
						callBack.onSuccess(msg);
					}

					@Override
					void error(int code, String desc) {
						msg.status = TIMMessageStatus.SendFail;
						callBack.onError(code, desc);
					}
				});
	}

	/** The count messages before last (null: the newest), newest first. */
	public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> callBack) {
		long beforeSeq = last == null ? 0 : last.seq;
		manager.request("history",
				TIMManager.json("groupId", peer, "count", count, "beforeSeq", beforeSeq), new TIMManager.Reply() {
					@Override
					void ok(JSONObject res) throws JSONException {
						JSONArray msgs = res.getJSONArray("msgs");
						List<TIMMessage> list = new ArrayList<TIMMessage>();
						for (int i = 0; i < msgs.length(); i++) {
							list.add(manager.message(msgs.getJSONObject(i)));
						}
						callBack.onSuccess(list);
					}

					@Override
					void error(int code, String desc) {
						callBack.onError(code, desc);
					}
				});
	}

	/** The IM protocol keeps no read marks. */
	public void setReadMessage(TIMMessage msg) {
	}
}
