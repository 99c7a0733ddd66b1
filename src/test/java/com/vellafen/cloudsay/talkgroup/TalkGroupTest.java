/*
 * Drives the talk-group features end to end under Robolectric: joining from a home card or a
 * member page, the my-talk-groups list, the chat screen, paging its history, and leaving. After
 * each action the tests check both sides: the backend's list for the member (myGroups) and the
 * group list of the app's own IM client (imGroups). Topic ids double as IM group ids, so the same
 * string is looked up in both places. Every asynchronous SDK callback sets a one-element array
 * that idleUntil polls. Chat screens come from openChat, which records their controllers so that
 * closeChats can tear them down after each test.
 */
package com.vellafen.cloudsay.talkgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;
import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.activity.GroupChatActivity;
import com.vellafen.cloudsay.activity.MainActivity;
import com.vellafen.cloudsay.activity.PersonalCenterActivity;
import com.vellafen.cloudsay.activity.RedsCentreActivity;
import com.vellafen.cloudsay.model.Friend;
import com.vellafen.cloudsay.model.TalkGroup;
import com.vellafen.cloudsay.model.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Talk groups: joining, my talk groups, the group chat and leaving it. */
public class TalkGroupTest extends AppTestBase {

	/**
	 * Holds only the chats that openChat builds. Screens the app starts by itself exist here only
	 * as intents from nextStarted, so they need no teardown.
	 */
	private final List<ActivityController<GroupChatActivity>> chats = new ArrayList<ActivityController<GroupChatActivity>>();

	/** The device is online and reports the chat screen on top (the chat's message listener asks). */
	@Before
	public void online() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
		// The task list is replaced with one task whose top is GroupChatActivity, whatever screen
		// is really showing, so every test reports the chat as the top activity.
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(app, GroupChatActivity.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
	}

	@After
	public void closeChats() {
		for (ActivityController<GroupChatActivity> chat : chats) {
			// setup() left each controller resumed, so it is stepped back through pause and stop
			// before destroy, as a real activity would be.
			chat.pause().stop().destroy();
		}
	}

	@Test
	public void joinFromTopicCardOpensChatAndJoinsGroupOnBackendAndIm() throws Exception {
		User me = socialMember("卡片");
		MainActivity home = start(MainActivity.class, new Intent().putExtra("user", me));
		joinButton(home).performClick();
		Intent chat = nextChat();
		// 3001 is the topic of the first talk card on the home page, which is the card joinButton
		// picks.
		assertEquals("3001", chat.getStringExtra("topices"));
		assertEquals(me.getMemberId(), ((User) chat.getSerializableExtra("user")).getMemberId());
		// The default is true, so a missing extra fails here rather than passing on the default.
		assertFalse(chat.getBooleanExtra("isExpire", true));
		// The join is checked on the backend and on the IM side, because a card join must do both.
		assertTrue(myGroups(me).contains("3001"));
		assertTrue(imGroups().contains("3001"));
	}

	@Test
	public void aRefusedJoinFreesTheCardAndOpensNoChat() throws Exception {
		MainActivity home = start(MainActivity.class, new Intent().putExtra("user", stranger()));
		final View join = joinButton(home);
		join.performClick();
		// Both conditions are waited for: the toast alone could appear before the card's button is
		// enabled again.
		idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()) && join.isEnabled());
		// Extra time lets any late startActivity happen, so the null below means no chat was
		// opened, not just that none had been opened yet.
		idleFor(500);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void talkDynamicOnMemberPageJoinsAsViewer() throws Exception {
		User me = socialMember("访客");
		RedsCentreActivity page = start(RedsCentreActivity.class,
				new Intent().putExtra("memberId", "1001").putExtra("user", me));
		// At least two entries are needed because the search below begins at position 1.
		idleUntil(() -> page.findViewById(R.id.lv_sc) != null
				&& ((ListView) page.findViewById(R.id.lv_sc)).getAdapter().getCount() > 1);
		final ListView list = (ListView) page.findViewById(R.id.lv_sc);
		int position = 1;
		// There is no upper bound, so the member page for 1001 must hold a row of type "T".
		while (!"T".equals(((Friend) list.getAdapter().getItem(position)).getType())) {
			position++;
		}
		String topicId = ((Friend) list.getAdapter().getItem(position)).getTopicId();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent chat = nextChat();
		assertEquals(topicId, chat.getStringExtra("topices"));
		assertEquals(me.getMemberId(), ((User) chat.getSerializableExtra("user")).getMemberId());
		assertTrue(myGroups(me).contains(topicId));
		assertTrue(imGroups().contains(topicId));
	}

	@Test
	public void myTalkGroupsShowUnreadMarkAndTapJoinsAndOpensChat() throws Exception {
		User me = socialMember("列表");
		// The join goes straight to the backend, so 3005 is already in the list when the page
		// first loads it.
		call("joinTalkGroup", new JSONObject().put("memberId", me.getMemberId()).put("topicId", "3005"));
		// Member 1003 posts in 3005, which gives this member an unread message there.
		send(client("1003", "3005"), "3005", "有人在吗");
		PersonalCenterActivity page = start(PersonalCenterActivity.class,
				new Intent().putExtra("user", me).putExtra("readMessage", "0"));
		// the talk groups tab is created once the looper runs
		idleUntil(() -> page.findViewById(R.id.lv_tlz) != null
				&& ((ListView) page.findViewById(R.id.lv_tlz)).getAdapter().getCount() > 1);
		final ListView list = (ListView) page.findViewById(R.id.lv_tlz);
		assertEquals("3005", ((TalkGroup) list.getAdapter().getItem(1)).getTopicId());
		// btn_tgi_wd is the unread mark on row 1. It must be visible before the tap and gone once
		// the row is rebuilt after it.
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.btn_tgi_wd).getVisibility());

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("3005", nextChat().getStringExtra("topices"));
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.btn_tgi_wd).getVisibility());
		// Tapping a listed group must also join the IM group, not only open the screen.
		assertTrue(imGroups().contains("3005"));
	}

	@Test
	public void chatShowsTopicAndLastMessagesSendsToOthersAndReceives() throws Exception {
		User me = socialMember("聊天");
		// This is the second member in 3001. The name and the first history row asserted below
		// belong to this member.
		TIMManager other = client("1001", "3001");
		final List<String> heard = new ArrayList<String>();
		other.addMessageListener(new TIMMessageListener() {
			@Override
			public boolean onNewMessages(List<TIMMessage> msgs) {
				for (TIMMessage msg : msgs) {
					// Each message is stored as "sender:text", so the check below proves that the
					// message reached another client under this member's id.
					heard.add(msg.getSender() + ":" + ((TIMTextElem) msg.getElement(0)).getText());
				}
				return false;
			}
		});
		final GroupChatActivity chat = openChat(me, "3001");
		// The topic header fills in asynchronously, so it is read only once the title has text.
		idleUntil(() -> ((TextView) chat.findViewById(R.id.tv_chat_title)).getText().length() > 0);
		assertEquals("城市慢生活", text(chat, R.id.tv_chat_title));
		assertEquals("林知秋", text(chat, R.id.tv_chat_nickname));
		assertEquals("专栏作家", text(chat, R.id.tv_chat_type));
		assertEquals("比如周末不定闹钟，睡到自然醒。", text(chat, R.id.tv_chat_contents));
		final ListView list = (ListView) chat.findViewById(R.id.lv_chat);
		idleUntil(() -> list.getCount() >= 2 && "林知秋".equals(row(list, 0, R.id.tv_chat_msg_name)));
		assertEquals("欢迎大家来聊聊自己的慢生活。", row(list, 0, R.id.tv_chat_msg_text));

		((EditText) chat.findViewById(R.id.ed_chat_reps)).setText("我也来了");
		chat.findViewById(R.id.btn_rep_chat2).performClick();
		// Both conditions are needed: the local list shows the message before the other client has
		// necessarily received it.
		idleUntil(() -> "我也来了".equals(row(list, list.getCount() - 1, R.id.tv_chat_msg_text))
				&& heard.contains(me.getMemberId() + ":我也来了"));
		// Messages this member sends hide the sender name. The next check shows that another
		// member's message keeps it.
		assertEquals(View.GONE, rowView(list, list.getCount() - 1).findViewById(R.id.tv_chat_msg_name).getVisibility());

		send(other, "3001", "欢迎新朋友");
		idleUntil(() -> "欢迎新朋友".equals(row(list, list.getCount() - 1, R.id.tv_chat_msg_text)));
		assertEquals("林知秋", row(list, list.getCount() - 1, R.id.tv_chat_msg_name));

		// Tapping the header avatar opens the member page of the topic's author, 1001.
		chat.findViewById(R.id.img_chat_tx).performClick();
		Intent member = nextStarted();
		assertEquals(RedsCentreActivity.class.getName(), member.getComponent().getClassName());
		assertEquals("1001", member.getStringExtra("memberId"));
	}

	@Test
	public void pullingAtTopLoadsFiveOlderMessages() throws Exception {
		final GroupChatActivity chat = openChat(socialMember("翻页"), "3002");
		final ListView list = (ListView) chat.findViewById(R.id.lv_chat);
		for (int i = 1; i <= 7; i++) {
			((EditText) chat.findViewById(R.id.ed_chat_reps)).setText("第" + i + "条");
			chat.findViewById(R.id.btn_rep_chat2).performClick();
		}
		// Seven messages are sent but only the last five are shown, so row 4 is 第7条 and 第1条 and
		// 第2条 are not loaded yet.
		idleUntil(() -> list.getCount() == 5 && "第7条".equals(row(list, 4, R.id.tv_chat_msg_text)));
		// the history reloads that follow each send finish first
		idleFor(1000);
		pullDown(list);
		// The pull loads older messages. Only 第1条 and 第2条 are older, so the count settles at 5 + 2
		// = 7 and row 0 becomes 第1条.
		idleUntil(() -> list.getCount() == 7);
		assertEquals("第1条", row(list, 0, R.id.tv_chat_msg_text));
	}

	@Test
	public void overlongMessageIsRefusedAndExpiredTopicHidesInput() throws Exception {
		User me = socialMember("长文");
		final GroupChatActivity chat = openChat(me, "3003");
		// For a live topic the input bar is shown. The expired topic at the end checks the
		// opposite.
		assertEquals(View.VISIBLE, chat.findViewById(R.id.lin_ad_bottom).getVisibility());
		StringBuilder text = new StringBuilder("x");
		// The text is "x" plus 341 × 长, which is 342 chars and 1 + 341 × 3 = 1024 bytes in UTF-8.
		// Adding one more 长 gives 343 chars and 1027 bytes, which the toast refuses.
		for (int i = 0; i < 341; i++) {
			text.append("长");
		}
		((EditText) chat.findViewById(R.id.ed_chat_reps)).setText(text + "长");
		chat.findViewById(R.id.btn_rep_chat2).performClick();
		assertEquals("消息太长，最多1024个字符", ShadowToast.getTextOfLatestToast());
		((EditText) chat.findViewById(R.id.ed_chat_reps)).setText(text);
		chat.findViewById(R.id.btn_rep_chat2).performClick();
		final ListView list = (ListView) chat.findViewById(R.id.lv_chat);
		idleUntil(() -> text.toString().equals(row(list, list.getCount() - 1, R.id.tv_chat_msg_text)));
		// Exactly one copy in the group's last 20 messages shows that the refused text was never
		// sent and the accepted one was sent once.
		assertEquals(1, history("3003", text.toString()));

		// 3004 is the expired topic, so the input bar is hidden.
		GroupChatActivity expired = openChat(socialMember("过期"), "3004");
		assertEquals(View.GONE, expired.findViewById(R.id.lin_ad_bottom).getVisibility());
	}

	@Test
	public void quitActionLeavesGroupWhileBackKeepsMembership() throws Exception {
		User me = socialMember("离开");
		GroupChatActivity chat = openChat(me, "3006");
		// The button is found by its label, so a change to the label breaks this test.
		button(chat, "退出讨论").performClick();
		idleUntil(chat::isFinishing);
		assertFalse(myGroups(me).contains("3006"));
		assertFalse(imGroups().contains("3006"));

		chat = openChat(me, "3002");
		// Back keeps the backend membership but leaves the IM group, as the two checks after it
		// show. Quitting removes both.
		button(chat, "返回").performClick();
		idleUntil(chat::isFinishing);
		assertTrue(myGroups(me).contains("3002"));
		assertFalse(imGroups().contains("3002"));
	}

	/** The join button of the first talk card once the home page shows it. */
	private static View joinButton(MainActivity home) throws Exception {
		// The first child of R.id.listview is itself a group holding the cards.
		final ViewGroup cards = (ViewGroup) ((ViewGroup) home.findViewById(R.id.listview)).getChildAt(0);
		final View[] join = new View[1];
		idleUntil(() -> {
			// Cards can arrive on a later poll, so the search reruns on each poll and stops at the
			// first card that has the button.
			for (int i = 0; i < cards.getChildCount() && join[0] == null; i++) {
				join[0] = cards.getChildAt(i).findViewById(R.id.btn_hpghd_jrtl);
			}
			return join[0] != null;
		});
		return join[0];
	}

	/** Joins the topic once, then opens it from my talk groups as the app does and shows the chat. */
	private GroupChatActivity openChat(User me, String topicId) throws Exception {
		// Row 1 of the list must be this topic, so the member should have no other talk group
		// listed at this point. quitAction relies on leaving 3006 before it opens 3002.
		call("joinTalkGroup", new JSONObject().put("memberId", me.getMemberId()).put("topicId", topicId));
		PersonalCenterActivity page = start(PersonalCenterActivity.class,
				new Intent().putExtra("user", me).putExtra("readMessage", "0"));
		// the talk groups tab is created once the looper runs
		idleUntil(() -> page.findViewById(R.id.lv_tlz) != null
				&& ((ListView) page.findViewById(R.id.lv_tlz)).getAdapter().getCount() > 1);
		final ListView list = (ListView) page.findViewById(R.id.lv_tlz);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		// Robolectric only records the intent the app started, so the chat is built and set up
		// from it here.
		ActivityController<GroupChatActivity> chat = Robolectric.buildActivity(GroupChatActivity.class, nextChat()).setup();
		chats.add(chat);
		return chat.get();
	}

	private static Intent nextChat() throws Exception {
		final Intent[] next = new Intent[1];
		// Each poll consumes one started intent, so intents for other screens are thrown away
		// while waiting.
		idleUntil(() -> (next[0] = nextStarted()) != null
				&& next[0].getComponent().getClassName().equals(GroupChatActivity.class.getName()));
		return next[0];
	}

	/** A second member's IM client, signed in with the user sig the backend issues to that member. */
	private static TIMManager client(String memberId, String topicId) throws Exception {
		// The backend join also returns the SDK app id and the user sig that the login below
		// needs, and it makes this member part of the group.
		JSONObject r = call("joinTalkGroup", new JSONObject().put("memberId", memberId).put("topicId", topicId));
		// This is a separate instance, not TIMManager.getInstance(), so the second member runs
		// beside the app's signed-in client.
		TIMManager im = new TIMManager();
		TIMUser user = new TIMUser();
		user.setIdentifier(memberId);
		final boolean[] in = new boolean[1];
		im.login(r.getInt("timSdkAppid"), user, r.getString("txUserSig"), new TIMCallBack() {
			@Override
			public void onError(int code, String desc) {
			}

			@Override
			public void onSuccess() {
				in[0] = true;
			}
		});
		// Only onSuccess ends the wait; an error leaves the flag false.
		idleUntil(() -> in[0]);
		return im;
	}

	private static void send(TIMManager im, String topicId, String text) throws Exception {
		TIMMessage msg = new TIMMessage();
		TIMTextElem elem = new TIMTextElem();
		elem.setText(text);
		msg.addElement(elem);
		final boolean[] sent = new boolean[1];
		// The IM group conversation is opened with the topic id as its group id.
		im.getConversation(TIMConversationType.Group, topicId).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
			@Override
			public void onError(int code, String desc) {
			}

			@Override
			public void onSuccess(TIMMessage value) {
				sent[0] = true;
			}
		});
		idleUntil(() -> sent[0]);
	}

	/** How many of the group's last messages carry the text, as the app's IM client reads them. */
	private static int history(String topicId, String text) throws Exception {
		final List<TIMMessage> msgs = new ArrayList<TIMMessage>();
		final boolean[] done = new boolean[1];
		// A null last message starts from the newest, so this reads the latest 20 messages as the
		// app's client sees them.
		TIMManager.getInstance().getConversation(TIMConversationType.Group, topicId).getMessage(20, null,
				new TIMValueCallBack<List<TIMMessage>>() {
					@Override
					public void onError(int code, String desc) {
					}

					@Override
					public void onSuccess(List<TIMMessage> value) {
						msgs.addAll(value);
						done[0] = true;
					}
				});
		idleUntil(() -> done[0]);
		int n = 0;
		for (TIMMessage msg : msgs) {
			// Only the first element of each message is compared, as a text element.
			n += text.equals(((TIMTextElem) msg.getElement(0)).getText()) ? 1 : 0;
		}
		return n;
	}

	/** The IM groups of the member signed in on the app's IM client. */
	private static List<String> imGroups() throws Exception {
		final List<String> ids = new ArrayList<String>();
		final boolean[] done = new boolean[1];
		// This reads the app's shared client, so the list belongs to whichever member the app
		// signed in.
		TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
			@Override
			public void onError(int code, String desc) {
			}

			@Override
			public void onSuccess(List<TIMGroupBaseInfo> groups) {
				for (TIMGroupBaseInfo group : groups) {
					ids.add(group.getGroupId());
				}
				done[0] = true;
			}
		});
		idleUntil(() -> done[0]);
		return ids;
	}

	/** The talk groups the backend lists for the member. */
	private static List<String> myGroups(User me) throws Exception {
		// Only page "1" is read, so a group listed on a later page would count as missing.
		JSONArray groups = call("getTalkGroupByMemberId", new JSONObject().put("memberId", me.getMemberId()).put("page", "1"))
				.getJSONArray("talkGroupList");
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < groups.length(); i++) {
			ids.add(groups.getJSONObject(i).getString("topicId"));
		}
		return ids;
	}

	private static String text(GroupChatActivity chat, int id) {
		return ((TextView) chat.findViewById(id)).getText().toString();
	}

	private static View rowView(ListView list, int position) {
		// A fresh row is built from the adapter instead of reading a laid-out child, so the result
		// follows the adapter's data even when the row is not on screen.
		return list.getAdapter().getView(position, null, list);
	}

	private static String row(ListView list, int position, int id) {
		// A negative position gives null, so list.getCount() - 1 on an empty list yields null and
		// lets idleUntil keep polling instead of throwing.
		return position < 0 ? null : ((TextView) rowView(list, position).findViewById(id)).getText().toString();
	}

	/** Drags the list down from its top, as a finger would. */
	private static void pullDown(ListView list) {
		drag(list, 10, 310, 10, 1000);
	}

	private static Button button(GroupChatActivity chat, String label) {
		ArrayList<View> found = new ArrayList<View>();
		// The matching counts any view whose text contains the label, ignoring case, and the first
		// match in view order is taken.
		chat.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		return (Button) found.get(0);
	}
}
