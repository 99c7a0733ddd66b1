package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import backend.State.Article;
import backend.State.Comment;
import backend.State.Member;
import backend.State.Msg;
import backend.State.Topic;

/** The /app/ JSON operations of the backend stand-in, computed from the state and the request. */
class Api {
	static class Fail extends Exception {
		Fail(String msg) {
			super(msg);
		}
	}

	final State st;

	Api(State st) {
		this.st = st;
	}

	/** Answers the envelope, or null for an unknown operation. */
	JSONObject call(String op, JSONObject q) throws JSONException {
		JSONObject env = new JSONObject();
		try {
			JSONObject r;
			synchronized (st) {
				r = run(op, q);
			}
			if (r == null)
				return null;
			env.put("error", "0").put("errMsg", "").put("result", r);
		} catch (Fail f) {
			env.put("error", "1").put("errMsg", f.getMessage()).put("result", new JSONObject());
		}
		return env;
	}

	private JSONObject run(String op, JSONObject q) throws Fail, JSONException {
		JSONObject r = new JSONObject();
		Member me = st.members.get(s(q, "memberId"));
		long now = System.currentTimeMillis();
		switch (op) {
		case "checkRegistered": {
			Member m = st.byMobile(s(q, "accountId"));
			r.put("registerFlag", m == null ? "0" : "1");
			if (m != null)
				r.put("memberId", m.id);
			return r;
		}
		case "sendMobileCode": {
			String mobile = s(q, "mobile");
			if (!mobile.matches("\\d{5,15}"))
				throw new Fail("手机号格式不正确");
			String code = String.format("%06d", State.RND.nextInt(1000000));
			st.smsCodes.put(mobile, code);
			System.out.println("[backend] SMS to " + mobile + ": " + code);
			return r;
		}
		case "checkCode":
			checkCode(q);
			return r;
		case "registerMember": {
			checkCode(q);
			String mobile = s(q, "mobile");
			if (st.byMobile(mobile) != null)
				throw new Fail("该手机号已注册");
			if (s(q, "password").isEmpty())
				throw new Fail("密码不能为空");
			Member m = new Member();
			m.id = st.newId();
			m.mobile = mobile;
			m.password = s(q, "password");
			m.token = s(q, "jiGunagToken");
			st.members.put(m.id, m);
			st.smsCodes.remove(mobile);
			return user(m);
		}
		case "userLogin": {
			Member m = st.byMobile(s(q, "accountId"));
			if (m == null || !s(q, "password").equals(m.password))
				throw new Fail("账号或密码错误");
			m.token = s(q, "jiGunagToken");
			return user(m);
		}
		case "userLoginForOpen": {
			String key = s(q, "accountType") + ":" + s(q, "accountId");
			if (!key.matches("[234]:.+"))
				throw new Fail("登录信息不完整");
			Member m = null;
			for (Member x : st.members.values())
				if (key.equals(x.openKey))
					m = x;
			boolean first = m == null;
			if (first) {
				m = new Member();
				m.id = st.newId();
				m.openKey = key;
				m.nickname = s(q, "nickname");
				m.sex = s(q, "sex").matches("[12]") ? s(q, "sex") : "";
				m.headPic = s(q, "headPic");
				st.members.put(m.id, m);
			}
			m.token = s(q, "jiGunagToken");
			return user(m).put("isFirstLogin", first);
		}
		case "loginOut":
			need(me).token = "";
			return r;
		case "updatePassword": {
			Member m = need(me);
			if (s(q, "password").isEmpty())
				throw new Fail("密码不能为空");
			if (q.has("oldPassword") && !s(q, "oldPassword").equals(m.password))
				throw new Fail("原密码错误");
			m.password = s(q, "password");
			return r;
		}
		case "editMemberInfo": {
			Member m = need(me);
			if (q.has("headPic")) {
				String key = s(q, "headPic").replaceFirst("^/+", "");
				if (!key.startsWith("http") && !st.files.containsKey(key))
					throw new Fail("头像未上传");
				m.headPic = key.startsWith("http") ? key : State.IMG + key;
			}
			if (q.has("nickname"))
				m.nickname = s(q, "nickname");
			if (q.has("desc"))
				m.desc = s(q, "desc");
			return user(m);
		}
		case "updateSex":
			if (!s(q, "sex").matches("[12]"))
				throw new Fail("性别不正确");
			need(me).sex = s(q, "sex");
			return r;
		case "getMemberDetail": {
			Member m = need(me);
			int favs = 0, talks = 0;
			boolean unread = false;
			for (Article a : st.articles.values())
				if (a.favs.containsKey(m.id))
					favs++;
			for (Topic t : st.topics.values())
				if (t.members.containsKey(m.id)) {
					talks++;
					unread |= st.hasNotRead(t, m.id);
				}
			return user(m).put("followArticleCount", "" + favs).put("joinedTalkCount", "" + talks)
					.put("followMemberCount", "" + m.following.size()).put("notReadTalk", "" + unread);
		}
		case "getHotspotList": {
			JSONArray a = new JSONArray();
			for (State.Hotspot h : st.hotspots.values())
				a.put(new JSONObject().put("hotspotId", h.id).put("title", h.title)
						.put("createTimeStr", State.format(h.time, "yyyy-MM-dd")).put("hotspotPic", h.pic));
			return r.put("hotspotList", a);
		}
		case "getAppRecommendTopicList": {
			JSONArray a = new JSONArray();
			for (Topic t : newest(new ArrayList<Topic>(st.topics.values())))
				if (t.hotspotId.equals(s(q, "hotspotId")))
					a.put(topic(t, me));
			return r.put("topices", a).put("count", a.length());
		}
		case "getAppRecommendArticleList":
		case "getAppCaredArticleList": {
			boolean cared = op.equals("getAppCaredArticleList");
			if (cared)
				need(me);
			List<Article> l = new ArrayList<Article>();
			for (Article a : st.articles.values())
				if (a.hotspotId.equals(s(q, "hotspotId")) && (cared ? me.following.containsKey(a.authorId) : a.recommended))
					l.add(a);
			return r.put(cared ? "caredArticles" : "recommendArticles", articles(page(newest(l), q, r), me));
		}
		case "haveNotReadMessage": {
			Member m = need(me);
			int n = 0;
			for (Msg g : st.msgs)
				if (mine(g, m) && !g.readBy.contains(m.id))
					n++;
			return r.put("notReadCount", "" + n);
		}
		case "setAllMessageRead": {
			Member m = need(me);
			for (Msg g : st.msgs)
				if (mine(g, m) && (s(q, "messageType").isEmpty() || g.type.equals(s(q, "messageType"))))
					g.readBy.add(m.id);
			return r;
		}
		case "getArticleDetail": {
			Article a = article(q, "articleId");
			a.readNum++;
			Member au = st.members.get(a.authorId);
			return article(a, me).put("fansNum", "" + st.fans(a.authorId)).put("sex", au.sex);
		}
		case "digArticle":
		case "cancelDigArticle":
		case "favoriteArticle":
		case "cancelFavoriteArticle": {
			Member m = need(me);
			Article a = article(q, "articleId");
			boolean dig = op.toLowerCase().contains("dig");
			Map<String, Long> set = dig ? a.digs : a.favs;
			if (!op.startsWith("cancel") && !set.containsKey(m.id)) {
				set.put(m.id, now);
				if (dig)
					notify(a.authorId, m, "AD", a.id, "", "");
			} else if (op.startsWith("cancel") && set.remove(m.id) != null && dig) {
				unnotify(m.id, "AD", a.id, "");
			}
			return r.put("digNum", "" + a.digs.size()).put("favoriteNum", "" + a.favs.size());
		}
		case "followMember":
		case "cancelFollowMember": {
			Member m = need(me);
			String ids = s(q, "authorMemberId");
			for (String k : new String[] { "authorMemberIds", "memberIds" })
				if (ids.isEmpty())
					ids = s(q, k);
			for (String id : ids.split("\\|"))
				if (!id.isEmpty() && !st.members.containsKey(id))
					throw new Fail("用户不存在");
			for (String id : ids.split("\\|")) {
				if (id.isEmpty() || id.equals(m.id))
					continue;
				if (op.equals("followMember") && !m.following.containsKey(id))
					m.following.put(id, now);
				else if (op.equals("cancelFollowMember"))
					m.following.remove(id);
			}
			return r;
		}
		case "getHotCommentAndSubByArticleId": {
			List<Comment> l = topComments(article(q, "articleId").id);
			Collections.sort(l, new Comparator<Comment>() {
				public int compare(Comment a, Comment b) {
					return b.digs.size() - a.digs.size();
				}
			});
			return r.put("hotCommentList", comments(l.subList(0, Math.min(5, l.size())), me));
		}
		case "getAllCommentAndSubByArticleId": {
			Article a = article(q, "articleId");
			return r.put("allCommentList", comments(page(topComments(a.id), q, r), me))
					.put("allCommentCount", st.commentCount(a.id));
		}
		case "getAllCommentByCommentId": {
			Comment p = comment(q);
			List<Comment> l = replies(p.id);
			JSONArray a = new JSONArray();
			for (Comment c : page(l, q, r))
				a.put(sub(c, me).put("headPic", st.members.get(c.memberId).headPic).put("isHotMember",
						"" + st.members.get(c.memberId).hot).put("isMineComment", "" + (me != null && me.id.equals(c.memberId))));
			return r.put("allCommentList", a).put("commentCount", l.size());
		}
		case "addComment": {
			Member m = need(me);
			if (!s(q, "targetType").matches("A?"))
				throw new Fail("不支持的评论对象");
			Article a = article(q, "targetId");
			if (s(q, "content").isEmpty())
				throw new Fail("评论内容不能为空");
			Comment c = new Comment();
			c.id = st.newId();
			c.articleId = a.id;
			c.memberId = m.id;
			c.content = s(q, "content");
			c.time = now;
			if (!s(q, "commentId").isEmpty()) {
				Comment p = comment(q);
				if (!p.articleId.equals(a.id))
					throw new Fail("评论不存在");
				c.replyTo = p.id;
				c.parentId = p.parentId != null ? p.parentId : p.id;
				notify(p.memberId, m, "CC", a.id, c.id, c.content);
			} else {
				notify(a.authorId, m, "AC", a.id, c.id, c.content);
			}
			st.comments.put(c.id, c);
			return r.put("commentId", c.id);
		}
		case "digComment":
		case "cancelDigComment": {
			Member m = need(me);
			Comment c = comment(q);
			if (op.equals("digComment") && !c.digs.containsKey(m.id)) {
				c.digs.put(m.id, now);
				notify(c.memberId, m, "CD", c.articleId, c.id, c.content);
			} else if (op.equals("cancelDigComment") && c.digs.remove(m.id) != null) {
				unnotify(m.id, "CD", c.articleId, c.id);
			}
			return r.put("digNum", "" + c.digs.size());
		}
		case "getHotMemberDetail": {
			Member h = member(s(q, "hotMemberId"));
			int articles = 0, topics = 0;
			for (Article a : st.articles.values())
				if (a.authorId.equals(h.id))
					articles++;
			for (Topic t : st.topics.values())
				if (t.authorId.equals(h.id))
					topics++;
			return r.put("memberId", h.id).put("nickname", h.nickname).put("headPic", h.headPic).put("sex", h.sex)
					.put("desc", h.desc).put("memberTitle", h.title).put("hotMemberBigPic", h.bigPic)
					.put("isCared", "" + (me != null && me.following.containsKey(h.id))).put("fansNum", "" + st.fans(h.id))
					.put("dynamicsCount", "" + dynamics(h).size()).put("articleCount", "" + articles)
					.put("topicCount", "" + topics);
		}
		case "getMemDynamics":
			return r.put("memDynamicsList", new JSONArray(page(dynamics(need(me)), q, r)));
		case "myPublishArticle": {
			Member h = member(s(q, "hotMemberId"));
			List<Article> l = new ArrayList<Article>();
			for (Article a : st.articles.values())
				if (a.authorId.equals(h.id))
					l.add(a);
			return r.put("articleList", articles(page(newest(l), q, r), me));
		}
		case "myPublishTopic": {
			Member h = member(s(q, "hotMemberId"));
			List<Topic> l = new ArrayList<Topic>();
			for (Topic t : st.topics.values())
				if (t.authorId.equals(h.id))
					l.add(t);
			JSONArray a = new JSONArray();
			for (Topic t : page(newest(l), q, r))
				a.put(topicBrief(t));
			return r.put("topicList", a);
		}
		case "getFavoriteArticle": {
			final Member m = need(me);
			List<Article> l = new ArrayList<Article>();
			for (Article a : st.articles.values())
				if (a.favs.containsKey(m.id))
					l.add(a);
			Collections.sort(l, new Comparator<Article>() {
				public int compare(Article a, Article b) {
					return Long.compare(b.favs.get(m.id), a.favs.get(m.id));
				}
			});
			return r.put("articleList", articles(page(l, q, r), me));
		}
		case "getFollowHotMember": {
			List<String> ids = new ArrayList<String>(need(me).following.keySet());
			Collections.reverse(ids);
			JSONArray a = new JSONArray();
			for (String id : page(ids, q, r)) {
				Member h = st.members.get(id);
				a.put(new JSONObject().put("memberId", h.id).put("nickname", h.nickname).put("headPic", h.headPic)
						.put("sex", h.sex).put("memberTitle", h.title));
			}
			return r.put("followHotMembers", a);
		}
		case "getCommentMessage":
		case "getDigMessage":
		case "getSystemMessage": {
			need(me);
			String kind = op.equals("getCommentMessage") ? "C" : op.equals("getDigMessage") ? "D" : "S";
			List<Msg> l = new ArrayList<Msg>();
			for (int i = st.msgs.size() - 1; i >= 0; i--) {
				Msg g = st.msgs.get(i);
				if (me != null && mine(g, me) && kind(g).equals(kind))
					l.add(g);
			}
			JSONArray a = new JSONArray();
			for (Msg g : page(l, q, r))
				a.put(message(g, me));
			return r.put(kind.equals("C") ? "commentMessages" : kind.equals("D") ? "digMessages" : "systemMessages", a);
		}
		case "agreeOrOppositionTopic": {
			Member m = need(me);
			Topic t = topic(q);
			if (!s(q, "type").matches("[AO]") || t.type.equals("T"))
				throw new Fail("投票无效");
			if (t.votes.containsKey(m.id))
				throw new Fail("您已投过票");
			t.votes.put(m.id, s(q, "type"));
			if (!t.acts.containsKey(m.id))
				t.acts.put(m.id, now);
			return r.put("agreeNum", "" + count(t, "A")).put("oppositionNum", "" + count(t, "O"));
		}
		case "joinTalkGroup": {
			need(me);
			Topic t = st.topics.get(s(q, "topicId"));
			r.put("timSdkAppid", st.sdkAppId).put("timDwAccountType", st.accountType);
			if (t == null)
				return r.put("isExpire", true).put("txUserSig", "");
			if (!t.members.containsKey(me.id))
				t.members.put(me.id, now);
			if (!t.acts.containsKey(me.id))
				t.acts.put(me.id, now);
			st.markRead(t, me.id);
			return r.put("isExpire", t.expired).put("txUserSig", st.sig(me.id));
		}
		case "getTalkGroupByMemberId": {
			final Member m = need(me);
			List<Topic> l = new ArrayList<Topic>();
			for (Topic t : st.topics.values())
				if (t.members.containsKey(m.id))
					l.add(t);
			Collections.sort(l, new Comparator<Topic>() {
				public int compare(Topic a, Topic b) {
					return Long.compare(b.members.get(m.id), a.members.get(m.id));
				}
			});
			JSONArray a = new JSONArray();
			for (Topic t : page(l, q, r)) {
				Member au = st.members.get(t.authorId);
				a.put(topicBrief(t).put("memberCount", "" + t.members.size()).put("hasNotRead", "" + st.hasNotRead(t, m.id))
						.put("nickname", au.nickname).put("headPic", au.headPic));
			}
			return r.put("talkGroupList", a);
		}
		case "getTopicDetail": {
			Topic t = topic(q);
			State.Hotspot h = st.hotspots.get(t.hotspotId);
			Member au = st.members.get(t.authorId);
			return r.put("topicId", t.id).put("topicTitle", t.title).put("interactType", t.type)
					.put("talkExample", t.talkExample).put("createTime", "" + t.time)
					.put("createTimeStr", State.format(t.time, "yyyy-MM-dd HH:mm")).put("hotspotTitle", h.title)
					.put("hotspotPic", h.pic).put("authorMemberId", au.id).put("nickname", au.nickname)
					.put("headPic", au.headPic).put("memberTitle", au.title).put("isExpire", t.expired);
		}
		case "exitTalkGroup": {
			Member m = need(me);
			Topic t = topic(q);
			if (s(q, "type").equals("1")) {
				t.members.remove(m.id);
				t.imMembers.remove(m.id);
				t.lastRead.remove(m.id);
			} else if (s(q, "type").equals("2")) {
				st.markRead(t, m.id);
			} else {
				throw new Fail("参数错误");
			}
			return r;
		}
		case "getRecommendStar": {
			List<Member> l = new ArrayList<Member>();
			for (Member m : st.members.values())
				if (m.hot)
					l.add(m);
			Collections.sort(l, new Comparator<Member>() {
				public int compare(Member a, Member b) {
					return st.fans(b.id) - st.fans(a.id);
				}
			});
			JSONArray a = new JSONArray();
			for (Member h : l.subList(0, Math.min(3, l.size())))
				a.put(new JSONObject().put("memberId", h.id).put("nickname", h.nickname).put("headPic", h.headPic)
						.put("hotMemberBigPic", h.bigPic).put("memberDesc", h.desc).put("memberTitle", h.title)
						.put("sex", h.sex).put("fansNum", "" + st.fans(h.id)));
			return r.put("recommendHotMembers", a);
		}
		case "getQuestionList":
			return r.put("questionList", new JSONArray(page(st.faq, q, r)));
		case "getPreface": {
			JSONObject p = st.preface();
			for (String k : new String[] { "prefaceId", "titlePic", "picAuthor", "content", "contentAuthor" })
				r.put(k, p.getString(k));
			return r;
		}
		default:
			return null;
		}
	}

	/** A request value as trimmed text; "" when absent or null. */
	static String s(JSONObject q, String key) {
		Object v = q.opt(key);
		return v == null || v == JSONObject.NULL ? "" : String.valueOf(v).trim();
	}

	private void checkCode(JSONObject q) throws Fail {
		String code = st.smsCodes.get(s(q, "mobile"));
		if (code == null || !code.equals(s(q, "code")))
			throw new Fail("验证码错误");
	}

	private Member need(Member m) throws Fail {
		if (m == null)
			throw new Fail("请先登录");
		return m;
	}

	private Member member(String id) throws Fail {
		Member m = st.members.get(id);
		if (m == null)
			throw new Fail("用户不存在");
		return m;
	}

	private Article article(JSONObject q, String key) throws Fail {
		Article a = st.articles.get(s(q, key));
		if (a == null)
			throw new Fail("文章不存在");
		return a;
	}

	private Comment comment(JSONObject q) throws Fail {
		Comment c = st.comments.get(s(q, "commentId"));
		if (c == null)
			throw new Fail("评论不存在");
		return c;
	}

	private Topic topic(JSONObject q) throws Fail {
		Topic t = st.topics.get(s(q, "topicId"));
		if (t == null)
			throw new Fail("话题不存在");
		return t;
	}

	/** One page of a list (page from 1, pageSize default 10); puts pageCount (at least 1) into r. */
	static <T> List<T> page(List<T> all, JSONObject q, JSONObject r) throws JSONException {
		int size = Math.max(1, parse(s(q, "pageSize"), Integer.getInteger("backend.pageSize", 10))), page = Math.max(1, parse(s(q, "page"), 1));
		r.put("pageCount", Math.max(1, (all.size() + size - 1) / size));
		int from = Math.min(all.size(), (page - 1) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	private static int parse(String s, int def) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** Newest first, by the time field of articles or topics. */
	private static <T> List<T> newest(List<T> l) {
		Collections.sort(l, new Comparator<T>() {
			public int compare(T a, T b) {
				return Long.compare(time(b), time(a));
			}
		});
		return l;
	}

	private static long time(Object o) {
		return o instanceof Article ? ((Article) o).time : o instanceof Topic ? ((Topic) o).time : ((Comment) o).time;
	}

	private JSONObject user(Member m) throws JSONException {
		return new JSONObject().put("memberId", m.id).put("nickname", m.nickname).put("type", "1").put("headPic", m.headPic)
				.put("isPushMsg", "1").put("title", m.title).put("memberTitle", m.title).put("sex", m.sex).put("desc", m.desc);
	}

	private JSONObject article(Article a, Member viewer) throws JSONException {
		Member au = st.members.get(a.authorId);
		String v = viewer == null ? "" : viewer.id;
		return new JSONObject().put("articleId", a.id).put("title", a.title).put("content", a.content)
				.put("publishTime", "" + a.time).put("publishTimeStr", State.format(a.time, "yyyy-MM-dd HH:mm"))
				.put("readNum", "" + a.readNum).put("digNum", "" + a.digs.size()).put("favoriteNum", "" + a.favs.size())
				.put("commentNum", "" + st.commentCount(a.id)).put("titlePic", a.pic).put("hotspotId", a.hotspotId)
				.put("authorMemberId", au.id).put("hotMemberId", au.id).put("nickname", au.nickname)
				.put("headPic", au.headPic).put("memberTitle", au.title)
				.put("isCared", "" + (viewer != null && viewer.following.containsKey(au.id)))
				.put("isDiged", "" + a.digs.containsKey(v)).put("isFavorited", "" + a.favs.containsKey(v));
	}

	private JSONArray articles(List<Article> l, Member viewer) throws JSONException {
		JSONArray a = new JSONArray();
		for (Article x : l)
			a.put(article(x, viewer));
		return a;
	}

	private JSONObject topic(Topic t, Member viewer) throws JSONException {
		Member au = st.members.get(t.authorId);
		String v = viewer == null ? "" : viewer.id;
		// voted for V/VT, joined for T: a "true" vote card always has a count above zero
		boolean joined = t.type.equals("T") ? t.members.containsKey(v) : t.votes.containsKey(v);
		return new JSONObject().put("topicId", t.id).put("title", t.title).put("interactType", t.type)
				.put("publishTime", t.time).put("talkExample", t.talkExample).put("agreeDesc", t.agreeDesc)
				.put("oppositionDesc", t.oppositionDesc).put("agreeNum", "" + count(t, "A"))
				.put("oppositionNum", "" + count(t, "O")).put("isJoined", "" + joined).put("picture", t.pic)
				.put("memberCount", "" + t.members.size()).put("hotspotId", t.hotspotId).put("authorMemberId", au.id)
				.put("nickname", au.nickname).put("headPic", au.headPic).put("memberTitle", au.title)
				.put("isCared", "" + (viewer != null && viewer.following.containsKey(au.id)));
	}

	private JSONObject topicBrief(Topic t) throws JSONException {
		return new JSONObject().put("topicId", t.id).put("title", t.title).put("interactType", t.type)
				.put("publishTime", "" + t.time).put("publishTimeStr", State.format(t.time, "yyyy-MM-dd HH:mm"))
				.put("hotspotId", t.hotspotId).put("hotspotTitle", st.hotspots.get(t.hotspotId).title);
	}

	private int count(Topic t, String vote) {
		return Collections.frequency(t.votes.values(), vote);
	}

	private List<Comment> topComments(String articleId) {
		List<Comment> l = new ArrayList<Comment>();
		for (Comment c : st.comments.values())
			if (c.articleId.equals(articleId) && c.parentId == null)
				l.add(0, c); // later added first, so that ties in time stay newest first
		return newest(l);
	}

	private List<Comment> replies(String commentId) {
		List<Comment> l = new ArrayList<Comment>();
		for (Comment c : st.comments.values())
			if (commentId.equals(c.parentId))
				l.add(0, c);
		return newest(l);
	}

	/** The fields shared by comments and replies. */
	private JSONObject sub(Comment c, Member viewer) throws JSONException {
		Comment to = c.replyTo == null ? null : st.comments.get(c.replyTo);
		return new JSONObject().put("commentId", c.id).put("content", c.content).put("memberId", c.memberId)
				.put("nickname", st.members.get(c.memberId).nickname).put("digNum", "" + c.digs.size())
				.put("createTime", "" + c.time).put("createTimeStr", State.format(c.time, "yyyy-MM-dd HH:mm"))
				.put("isDiged", "" + (viewer != null && c.digs.containsKey(viewer.id)))
				.put("beReplyNickname", to == null ? "" : st.members.get(to.memberId).nickname);
	}

	private JSONArray comments(List<Comment> l, Member viewer) throws JSONException {
		JSONArray a = new JSONArray();
		for (Comment c : l) {
			List<Comment> rs = replies(c.id);
			JSONArray subs = new JSONArray();
			for (Comment x : rs.subList(0, Math.min(3, rs.size())))
				subs.put(sub(x, viewer));
			Member m = st.members.get(c.memberId);
			a.put(sub(c, viewer).put("headPic", m.headPic).put("isHotMember", "" + m.hot)
					.put("beReplyCommentCount", "" + rs.size()).put("allSubCommentList", subs));
		}
		return a;
	}

	/** A member's dynamics, newest first: articles written (A), topics joined or voted (T), comments (C). */
	private List<JSONObject> dynamics(Member m) throws JSONException {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (Article a : st.articles.values())
			if (a.authorId.equals(m.id))
				l.add(dynamic("A", a.time, a.content).put("articleId", a.id).put("articleTitle", a.title));
		for (Topic t : st.topics.values())
			if (t.acts.containsKey(m.id))
				l.add(dynamic("T", t.acts.get(m.id), t.title).put("topicId", t.id).put("interactType", t.type)
						.put("hotspotTitle", st.hotspots.get(t.hotspotId).title));
		for (Comment c : st.comments.values())
			if (c.memberId.equals(m.id)) {
				Comment to = c.replyTo == null ? null : st.comments.get(c.replyTo);
				l.add(dynamic("C", c.time, c.content).put("articleId", c.articleId)
						.put("articleTitle", st.articles.get(c.articleId).title).put("commentId", c.id)
						.put("beReplyNickname", to == null ? "" : st.members.get(to.memberId).nickname));
			}
		Collections.sort(l, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.optLong("createTime"), a.optLong("createTime"));
			}
		});
		return l;
	}

	private JSONObject dynamic(String type, long time, String content) throws JSONException {
		return new JSONObject().put("type", type).put("content", content).put("createTime", "" + time)
				.put("createTimeStr", State.format(time, "yyyy-MM-dd HH:mm"));
	}

	private static String kind(Msg g) {
		return g.type.equals("AC") || g.type.equals("CC") ? "C" : g.type.equals("AD") || g.type.equals("CD") ? "D" : "S";
	}

	private static boolean mine(Msg g, Member m) {
		return g.to.equals("*") || g.to.equals(m.id);
	}

	/** A comment or dig message from a member to another (none to oneself). */
	private void notify(String to, Member from, String type, String articleId, String commentId, String content) {
		if (to.equals(from.id))
			return;
		Msg g = new Msg();
		g.to = to;
		g.from = from.id;
		g.type = type;
		g.articleId = articleId;
		g.commentId = commentId;
		g.content = content;
		g.time = System.currentTimeMillis();
		st.msgs.add(g);
	}

	private void unnotify(String from, String type, String articleId, String commentId) {
		for (int i = st.msgs.size() - 1; i >= 0; i--) {
			Msg g = st.msgs.get(i);
			if (g.from.equals(from) && g.type.equals(type) && g.articleId.equals(articleId) && g.commentId.equals(commentId))
				st.msgs.remove(i);
		}
	}

	private JSONObject message(Msg g, Member viewer) throws JSONException {
		JSONObject o = new JSONObject().put("messageType", g.type).put("createTime", "" + g.time)
				.put("createTimeStr", State.format(g.time, "yyyy-MM-dd HH:mm")).put("hasRead", "" + g.readBy.contains(viewer.id));
		if (kind(g).equals("S"))
			return o.put("nickname", g.nickname).put("headPic", g.headPic).put("messageContent", g.content);
		Member f = st.members.get(g.from);
		Article a = st.articles.get(g.articleId);
		Comment c = st.comments.get(g.commentId);
		String beReply = "";
		if (g.type.equals("CC") && c != null && c.replyTo != null && st.comments.containsKey(c.replyTo))
			beReply = st.members.get(st.comments.get(c.replyTo).memberId).nickname;
		return o.put("memberId", f.id).put("nickname", f.nickname).put("headPic", f.headPic).put("isHotMember", "" + f.hot)
				.put("articleId", g.articleId).put("articleTilte", a.title).put("articleTitle", a.title)
				.put("commentId", g.commentId).put("commentContent", g.content).put("beReplyNickname", beReply);
	}
}
