package backend;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** In-memory data of the backend stand-in, seeded from seed.json. Guard every use with synchronized (state). */
class State {
	static final String IMG = "http://api.app.example/img/";
	static final TimeZone TZ = TimeZone.getTimeZone("GMT+8");
	static final SecureRandom RND = new SecureRandom();

	static class Member {
		String id, mobile, password, openKey, token = "";
		String nickname = "", headPic = "", sex = "", desc = "", title = "", bigPic = "";
		boolean hot;
		final Map<String, Long> following = new LinkedHashMap<String, Long>();
	}

	static class Hotspot {
		String id, title, pic;
		long time;
	}

	static class Article {
		String id, hotspotId, authorId, title, content, pic;
		long time;
		int readNum;
		boolean recommended;
		final Map<String, Long> digs = new LinkedHashMap<String, Long>(), favs = new LinkedHashMap<String, Long>();
	}

	static class Topic {
		String id, hotspotId, authorId, type, title, pic, talkExample, agreeDesc, oppositionDesc;
		long time;
		boolean expired;
		final Map<String, String> votes = new LinkedHashMap<String, String>();
		// members: talk group (member -> join time); acts: first vote or join, for "T" dynamics
		final Map<String, Long> members = new LinkedHashMap<String, Long>(), acts = new LinkedHashMap<String, Long>();
		final Map<String, Long> lastRead = new HashMap<String, Long>();
		final Set<String> imMembers = new LinkedHashSet<String>();
	}

	static class Comment {
		// parentId: top-level comment of a reply; replyTo: the comment answered
		String id, articleId, parentId, replyTo, memberId, content;
		long time;
		final Map<String, Long> digs = new LinkedHashMap<String, Long>();
	}

	// type AC/CC comment message, AD/CD dig message, anything else system; to "*" = everyone
	static class Msg {
		String to, from = "", type, articleId = "", commentId = "", content = "", nickname = "", headPic = "";
		long time;
		final Set<String> readBy = new HashSet<String>();
	}

	static class Chat {
		long seq, time;
		String groupId, sender, text;
	}

	int sdkAppId;
	String accountType;
	final Map<String, Member> members = new LinkedHashMap<String, Member>();
	final Map<String, Hotspot> hotspots = new LinkedHashMap<String, Hotspot>();
	final Map<String, Article> articles = new LinkedHashMap<String, Article>();
	final Map<String, Topic> topics = new LinkedHashMap<String, Topic>();
	final Map<String, Comment> comments = new LinkedHashMap<String, Comment>();
	final List<Msg> msgs = new ArrayList<Msg>();
	final List<Chat> chat = new ArrayList<Chat>();
	final List<JSONObject> faq = new ArrayList<JSONObject>(), prefaces = new ArrayList<JSONObject>();
	final Map<String, String> smsCodes = new HashMap<String, String>(), sigs = new HashMap<String, String>();
	final Map<String, String[]> imProfiles = new HashMap<String, String[]>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final Map<String, Integer> placeholders = new HashMap<String, Integer>();
	long nextId = 10000, nextSeq = 1;

	State(JSONObject s) throws JSONException, ParseException {
		JSONObject im = s.getJSONObject("im");
		sdkAppId = im.getInt("sdkAppId");
		accountType = im.getString("accountType");
		JSONArray a = s.getJSONArray("hotspots");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Hotspot h = new Hotspot();
			h.id = o.getString("hotspotId");
			h.title = o.getString("title");
			h.time = time(o.getString("time"));
			h.pic = img(o.getString("pic"));
			hotspots.put(h.id, h);
		}
		a = s.getJSONArray("members");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Member m = new Member();
			m.id = o.getString("memberId");
			m.mobile = o.optString("mobile", null);
			m.password = o.optString("password", null);
			m.nickname = o.getString("nickname");
			m.sex = o.getString("sex");
			m.title = o.getString("title");
			m.desc = o.getString("desc");
			m.headPic = img(o.getString("headPic"));
			m.hot = o.optBoolean("hot");
			m.bigPic = img(o.optString("bigPic"));
			members.put(m.id, m);
		}
		for (String[] p : pairs(s, "follows"))
			members.get(p[0]).following.put(p[1], 0L);
		a = s.getJSONArray("articles");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Article r = new Article();
			r.id = o.getString("articleId");
			r.hotspotId = o.getString("hotspotId");
			r.authorId = o.getString("authorId");
			r.title = o.getString("title");
			r.content = o.getString("content");
			r.pic = img(o.getString("pic"));
			r.time = time(o.getString("time"));
			r.readNum = o.getInt("readNum");
			r.recommended = o.getBoolean("recommended");
			articles.put(r.id, r);
		}
		for (String[] p : pairs(s, "digs"))
			articles.get(p[1]).digs.put(p[0], articles.get(p[1]).time);
		for (String[] p : pairs(s, "favorites"))
			articles.get(p[1]).favs.put(p[0], articles.get(p[1]).time);
		a = s.getJSONArray("topics");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Topic t = new Topic();
			t.id = o.getString("topicId");
			t.hotspotId = o.getString("hotspotId");
			t.authorId = o.getString("authorId");
			t.type = o.getString("interactType");
			t.title = o.getString("title");
			t.pic = img(o.getString("pic"));
			t.time = time(o.getString("time"));
			t.talkExample = o.getString("talkExample");
			t.agreeDesc = o.getString("agreeDesc");
			t.oppositionDesc = o.getString("oppositionDesc");
			t.expired = o.optBoolean("expired");
			for (String k : new String[] { "agree", "oppose", "members" }) {
				JSONArray ids = o.optJSONArray(k);
				for (int j = 0; ids != null && j < ids.length(); j++) {
					String id = ids.getString(j);
					if (k.equals("members")) {
						t.members.put(id, t.time);
						t.imMembers.add(id);
					} else {
						t.votes.put(id, k.equals("agree") ? "A" : "O");
					}
					t.acts.put(id, t.time);
				}
			}
			topics.put(t.id, t);
		}
		a = s.getJSONArray("chat");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			addChat(o.getString("topicId"), o.getString("sender"), o.getString("text"), time(o.getString("time")));
		}
		a = s.getJSONArray("comments");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Comment c = new Comment();
			c.id = o.getString("commentId");
			c.articleId = o.getString("articleId");
			c.parentId = o.optString("parentId", null);
			c.replyTo = c.parentId;
			c.memberId = o.getString("memberId");
			c.content = o.getString("content");
			c.time = time(o.getString("time"));
			JSONArray ids = o.getJSONArray("digs");
			for (int j = 0; j < ids.length(); j++)
				c.digs.put(ids.getString(j), c.time);
			comments.put(c.id, c);
		}
		a = s.getJSONArray("systemMessages");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Msg m = new Msg();
			m.to = o.getString("to");
			m.type = o.getString("messageType");
			m.nickname = o.getString("nickname");
			m.headPic = img(o.getString("headPic"));
			m.content = o.getString("content");
			m.time = time(o.getString("time"));
			msgs.add(m);
		}
		a = s.getJSONArray("faq");
		for (int i = 0; i < a.length(); i++)
			faq.add(a.getJSONObject(i));
		a = s.getJSONArray("prefaces");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			o.put("titlePic", img(o.getString("pic")));
			prefaces.add(o);
		}
	}

	private List<String[]> pairs(JSONObject s, String key) throws JSONException {
		List<String[]> l = new ArrayList<String[]>();
		JSONArray a = s.getJSONArray(key);
		for (int i = 0; i < a.length(); i++)
			l.add(new String[] { a.getJSONArray(i).getString(0), a.getJSONArray(i).getString(1) });
		return l;
	}

	/** Registers a seeded placeholder image and gives its URL. */
	private String img(String name) {
		if (name.isEmpty())
			return "";
		if (!placeholders.containsKey(name))
			placeholders.put(name, placeholders.size());
		return IMG + name;
	}

	static long time(String s) throws ParseException {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		f.setTimeZone(TZ);
		return f.parse(s).getTime();
	}

	static String format(long t, String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setTimeZone(TZ);
		return f.format(new Date(t));
	}

	String newId() {
		return String.valueOf(nextId++);
	}

	Chat addChat(String groupId, String sender, String text, long millis) {
		Chat c = new Chat();
		c.seq = nextSeq++;
		c.groupId = groupId;
		c.sender = sender;
		c.text = text;
		c.time = millis / 1000;
		chat.add(c);
		return c;
	}

	/** The IM user sig of a member, issued on first use. */
	String sig(String memberId) {
		String s = sigs.get(memberId);
		if (s == null) {
			s = String.format("%032x", new java.math.BigInteger(128, RND));
			sigs.put(memberId, s);
		}
		return s;
	}

	void markRead(Topic t, String memberId) {
		t.lastRead.put(memberId, nextSeq - 1);
	}

	boolean hasNotRead(Topic t, String memberId) {
		Long last = t.lastRead.get(memberId);
		for (Chat c : chat)
			if (c.groupId.equals(t.id) && !c.sender.equals(memberId) && c.seq > (last == null ? 0 : last))
				return true;
		return false;
	}

	Member byMobile(String mobile) {
		for (Member m : members.values())
			if (mobile.equals(m.mobile))
				return m;
		return null;
	}

	int fans(String memberId) {
		int n = 0;
		for (Member m : members.values())
			if (m.following.containsKey(memberId))
				n++;
		return n;
	}

	int commentCount(String articleId) {
		int n = 0;
		for (Comment c : comments.values())
			if (c.articleId.equals(articleId))
				n++;
		return n;
	}

	/** Today's preface, rotating through the seeded rows by day. */
	JSONObject preface() {
		long day = (System.currentTimeMillis() + TZ.getOffset(System.currentTimeMillis())) / 86400000L;
		return prefaces.get((int) (day % prefaces.size()));
	}
}
