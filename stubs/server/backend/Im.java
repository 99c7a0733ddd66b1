package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import backend.State.Chat;
import backend.State.Member;
import backend.State.Topic;

/** The /im/ operations of the backend stand-in's group chat service; a group is the talk group of the topic with that id. */
class Im {
	private static final List<String> OPS = Arrays.asList("login", "setProfile", "getProfiles", "groupList", "poll",
			"joinGroup", "quitGroup", "send", "history");
	final State st;

	Im(State st) {
		this.st = st;
	}

	/** Answers {code, desc, ...}; null for an unknown operation. */
	JSONObject call(String op, JSONObject q) throws JSONException {
		if (!OPS.contains(op))
			return null;
		synchronized (st) {
			String id = Api.s(q, "identifier"), sig = st.sigs.get(id);
			if (op.equals("login") && !Api.s(q, "sdkAppId").equals("" + st.sdkAppId))
				return answer(70013, "sdkAppId invalid");
			if (sig == null || !sig.equals(Api.s(q, "userSig")))
				return answer(70001, "userSig invalid");
			Topic t = st.topics.get(Api.s(q, "groupId"));
			JSONObject r = answer(0, "ok");
			switch (op) {
			case "login":
				return r;
			case "setProfile": {
				String[] p = st.imProfiles.get(id);
				if (p == null)
					st.imProfiles.put(id, p = new String[2]);
				if (q.has("nickName"))
					p[0] = Api.s(q, "nickName");
				if (q.has("faceUrl"))
					p[1] = Api.s(q, "faceUrl");
				return r;
			}
			case "getProfiles": {
				JSONArray ids = q.optJSONArray("identifiers"), a = new JSONArray();
				for (int i = 0; ids != null && i < ids.length(); i++) {
					String[] p = st.imProfiles.get(ids.getString(i));
					Member m = st.members.get(ids.getString(i));
					String nick = p != null && p[0] != null ? p[0] : m != null ? m.nickname : "";
					String face = p != null && p[1] != null ? p[1] : m != null ? m.headPic : "";
					a.put(new JSONObject().put("identifier", ids.getString(i)).put("nickName", nick).put("faceUrl", face));
				}
				return r.put("profiles", a);
			}
			case "groupList": {
				JSONArray a = new JSONArray();
				for (Topic g : st.topics.values())
					if (g.imMembers.contains(id))
						a.put(new JSONObject().put("groupId", g.id).put("groupName", g.title));
				return r.put("groups", a);
			}
			case "poll": {
				JSONArray a = new JSONArray();
				for (Chat c : st.chat)
					if (c.seq > q.optLong("afterSeq") && !c.sender.equals(id) && st.topics.get(c.groupId).imMembers.contains(id))
						a.put(chat(c));
				return r.put("msgs", a);
			}
			}
			if (t == null)
				return answer(10010, "group not found");
			if (op.equals("joinGroup")) {
				t.imMembers.add(id);
				return r;
			}
			if (!t.imMembers.contains(id))
				return answer(10007, "not a group member");
			if (op.equals("quitGroup")) {
				t.imMembers.remove(id);
				return r;
			}
			if (op.equals("send")) {
				String text = Api.s(q, "text");
				if (text.getBytes(StandardCharsets.UTF_8).length > 1024)
					return answer(85, "message too long");
				return r.put("msg", chat(st.addChat(t.id, id, text, System.currentTimeMillis())));
			}
			// history: newest first; reading from the newest marks the talk group read
			long before = q.optLong("beforeSeq");
			List<Chat> l = new ArrayList<Chat>();
			for (int i = st.chat.size() - 1; i >= 0 && l.size() < q.optInt("count", 20); i--) {
				Chat c = st.chat.get(i);
				if (c.groupId.equals(t.id) && (before <= 0 || c.seq < before))
					l.add(c);
			}
			if (before <= 0)
				st.markRead(t, id);
			JSONArray a = new JSONArray();
			for (Chat c : l)
				a.put(chat(c));
			return r.put("msgs", a);
		}
	}

	private static JSONObject answer(int code, String desc) throws JSONException {
		return new JSONObject().put("code", code).put("desc", desc);
	}

	private static JSONObject chat(Chat c) throws JSONException {
		return new JSONObject().put("seq", c.seq).put("groupId", c.groupId).put("sender", c.sender).put("text", c.text)
				.put("time", c.time);
	}
}
