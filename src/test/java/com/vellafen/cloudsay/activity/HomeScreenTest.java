/*
 * Robolectric tests for MainActivity, covering the hot-spot banner and tag strip, topic cards with
 * agree and oppose votes, and the recommended and followed article lists. They also cover
 * pull-down refresh, pull-up paging, the unread badge, navigation intents, saved-login restore,
 * broadcasts, the back-key dialog and the daily popup. Each test makes a new member with member
 * and opens the screen with home, which waits until tags, cards and lists are filled. It then
 * compares what the screen shows with the server's reply for the same hot spot and member, read
 * through serverList, serverTitles and serverTopic. Gestures are built from raw touch events and
 * drag, and async work is awaited on the main looper.
 */
package com.vellafen.cloudsay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.PullToRefreshLayout;
import com.vellafen.cloudsay.model.User;

import host.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home screen: hot spots, topic votes, article lists, pulls, unread badge and navigation. */
public class HomeScreenTest extends AppTestBase {

	/**
	 * Static so it keeps counting across test instances, which gives every member created in one
	 * run a distinct nickname.
	 */
	private static int accounts;

	@Test
	public void hotspotsLoadAndTagSwitchReloadsAllThreeLists() throws Exception {
		// Follows two authors so the followed list has rows for the first tag.
		User u = member("1001|1002");
		final MainActivity home = home(u);
		JSONArray tags = call("getHotspotList", new JSONObject()).getJSONArray("hotspotList");
		assertEquals(tags.length(), home.bannerPager.getAdapter().getCount());
		assertFalse(home.loadingDialog.isAdded());
		// The first tag is selected after loading, so all three lists must match the server's
		// lists for it.
		String first = tags.getJSONObject(0).getString("hotspotId");
		assertEquals(serverTitles("getAppRecommendTopicList", first, u), cardTitles(home));
		assertEquals(serverTitles("getAppRecommendArticleList", first, u), titles(home.choiceList));
		assertEquals(serverTitles("getAppCaredArticleList", first, u), titles(home.followList));

		// lifting a finger on the second card chooses the second tag
		final String second = tags.getJSONObject(1).getString("hotspotId");
		View card = cards(home).getChildAt(1);
		// Subtracting the strip's horizontal scroll turns the card's content position into a touch
		// position inside the strip. The extra 10 px puts the tap inside the card rather than on
		// its edge.
		touch(home.hotspotList, card.getLeft() - home.hotspotList.getScrollX() + 10, 10);
		// The three lists reload on their own schedules, so the wait ends only when all of them
		// match the second tag.
		idleUntil(() -> titles(home.followList).equals(serverTitles("getAppCaredArticleList", second, u))
				&& titles(home.choiceList).equals(serverTitles("getAppRecommendArticleList", second, u))
				&& cardTitles(home).equals(serverTitles("getAppRecommendTopicList", second, u)));
	}

	@Test
	public void agreeVoteRevealsCountsAndIsStored() throws Exception {
		User u = member("");
		MainActivity home = home(u);
		View card = voteCard(home, "V");
		JSONObject before = serverTopic(home.currentHotspotId, u, "V");
		// The server numbers are read before voting, so the expected agree count adds this
		// member's own vote.
		int agree = before.getInt("agreeNum") + 1, oppose = before.getInt("oppositionNum");

		card.findViewById(R.id.btn_hpgdi_zt).performClick();
		// The vote hides the agree button and shows the percentages at once, before the server is
		// checked.
		assertEquals(View.GONE, card.findViewById(R.id.btn_hpgdi_zt).getVisibility());
		// Integer division truncates. With agree 3 and oppose 4 after voting, 300 / 7 = 42 and 400
		// / 7 = 57, so the two need not sum to 100.
		assertEquals(agree * 100 / (agree + oppose) + "%", text(card, R.id.tv_hpgd_zt));
		assertEquals(oppose * 100 / (agree + oppose) + "%", text(card, R.id.tv_hpgd_fd));
		// The vote is stored asynchronously; isJoined turning true for this member shows it
		// arrived.
		idleUntil(() -> serverTopic(home.currentHotspotId, u, "V").getString("isJoined").equals("true"));
		assertEquals(agree, serverTopic(home.currentHotspotId, u, "V").getInt("agreeNum"));
	}

	@Test
	public void opposeVoteCountsOnTheOpposeSide() throws Exception {
		User u = member("");
		MainActivity home = home(u);
		View card = voteCard(home, "V");
		JSONObject before = serverTopic(home.currentHotspotId, u, "V");
		// The same check as the agree test, with the extra vote on the oppose side.
		int agree = before.getInt("agreeNum"), oppose = before.getInt("oppositionNum") + 1;

		card.findViewById(R.id.btn_hpgdi_fd).performClick();
		assertEquals(oppose * 100 / (agree + oppose) + "%", text(card, R.id.tv_hpgd_fd));
		idleUntil(() -> serverTopic(home.currentHotspotId, u, "V").getString("isJoined").equals("true"));
		assertEquals(oppose, serverTopic(home.currentHotspotId, u, "V").getInt("oppositionNum"));
	}

	@Test
	public void swipingTheBannerShowsThatHotspotsTopicsAndArticles() throws Exception {
		final User u = member("");
		final MainActivity home = home(u);
		final String first = call("getHotspotList", new JSONObject()).getJSONArray("hotspotList")
				.getJSONObject(0).getString("hotspotId");
		// Two banner swipes select the third hot spot, so the cards and articles must follow it.
		final String third = swipeToThirdHotspot(home, u);
		assertEquals(2, home.bannerPager.getCurrentItem());
		idleUntil(() -> titles(home.choiceList).equals(serverTitles("getAppRecommendArticleList", third, u)));
		// The cards must have left the first hot spot's topics.
		assertFalse(cardTitles(home).equals(serverTitles("getAppRecommendTopicList", first, u)));

		// Returning the banner to page 0 must reload the first hot spot's cards and articles.
		home.bannerPager.setCurrentItem(0);
		idleUntil(() -> cardTitles(home).equals(serverTitles("getAppRecommendTopicList", first, u))
				&& titles(home.choiceList).equals(serverTitles("getAppRecommendArticleList", first, u)));
	}

	@Test
	public void voteOnAVoteAndDiscussionCardRevealsCountsAndIsStored() throws Exception {
		final User u = member("");
		final MainActivity home = home(u);
		final String third = swipeToThirdHotspot(home, u);
		View card = voteCard(home, "VT");
		JSONObject before = serverTopic(third, u, "VT");
		int agree = before.getInt("agreeNum") + 1, oppose = before.getInt("oppositionNum");

		card.findViewById(R.id.btn_hpgdi_zt).performClick();
		assertEquals(View.GONE, card.findViewById(R.id.btn_hpgdi_zt).getVisibility());
		assertEquals(agree * 100 / (agree + oppose) + "%", text(card, R.id.tv_hpgd_zt));
		assertEquals(oppose * 100 / (agree + oppose) + "%", text(card, R.id.tv_hpgd_fd));
		idleUntil(() -> serverTopic(third, u, "VT").getString("isJoined").equals("true"));
		assertEquals(agree, serverTopic(third, u, "VT").getInt("agreeNum"));
	}

	@Test
	public void guestIsSentToLoginByAvatarMessageIconAndVote() throws Exception {
		MainActivity home = home(null);
		// Consumes the first recorded started intent, so each later nextStarted call pairs with
		// the click just before it.
		nextStarted();
		// A guest has no followed section.
		assertEquals(View.GONE, home.followLayout.getVisibility());
		home.profileImage.performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		home.messageImage.performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		voteCard(home, "V").findViewById(R.id.btn_hpgdi_zt).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void followedListLoadsNextPageOnPullUpAndStopsAtPageCount() throws Exception {
		User u = member("1001|1004");
		// Page size 2 goes to the backend through a system property. It is cleared in finally so
		// later tests get the default.
		System.setProperty("backend.pageSize", "2");
		try {
			final MainActivity home = home(u);
			assertEquals(2, home.followList.getAdapter().getCount());
			// Three followed articles at two per page give followPageCount = ceil(3 / 2) = 2.
			assertEquals(2, home.followPageCount);

			// The first pull-up appends page two, which holds the single remaining article.
			pull(home, -1);
			idleUntil(() -> home.followList.getAdapter().getCount() == 3);
			settle();
			// Paging keeps the first two rows in the server's order.
			assertEquals(serverTitles("getAppCaredArticleList", home.currentHotspotId, u).subList(0, 2),
					titles(home.followList).subList(0, 2));

			// At the last page, a pull-up shows the no-more text at once, hides the load-more view
			// soon after and adds no rows.
			pull(home, -1);
			assertEquals("没有更多", text(home.refreshView, R.id.loadstate_tv));
			idleFor(100);
			assertEquals(View.GONE, home.loadMoreView.getVisibility());
			idleFor(1500);
			assertEquals(3, home.followList.getAdapter().getCount());
		} finally {
			System.clearProperty("backend.pageSize");
		}
	}

	@Test
	public void pullDownReloadsTheLists() throws Exception {
		User u = member("");
		final MainActivity home = home(u);
		// The new member follows nobody, so the followed section starts hidden.
		assertEquals(View.GONE, home.followLayout.getVisibility());
		// The follow is made on the server side only, so the screen learns of it only through the
		// pull-down reload.
		call("followMember", new JSONObject().put("memberId", u.getMemberId()).put("authorMemberId", "1001"));

		pull(home, 1);
		final List<String> followed = serverTitles("getAppCaredArticleList", home.currentHotspotId, u);
		assertFalse(followed.isEmpty());
		idleUntil(() -> titles(home.followList).equals(followed) && home.choiceList.getAdapter().getCount() > 0
				&& cards(home).getChildCount() > 0);
		assertEquals(View.VISIBLE, home.followLayout.getVisibility());
		// The banner adapter is expected to hold three hot spots after the reload.
		assertEquals(3, home.bannerPager.getAdapter().getCount());
		settle();
		// After settling, the refresh header must slide fully back to offset zero.
		assertEquals(0f, home.refreshView.headerOffset, 0f);
	}

	@Test
	public void badgeShowsServerCountUntilMessageCentreOpens() throws Exception {
		User u = member("");
		final MainActivity home = home(u);
		// The server's unread count before anything is marked read.
		String count = call("haveNotReadMessage", new JSONObject().put("memberId", u.getMemberId()))
				.getString("notReadCount");
		idleUntil(() -> home.unreadCountView.getVisibility() == View.VISIBLE);
		assertEquals(count, home.unreadCountView.getText().toString());

		home.profileImage.performClick();
		// The profile click passes the current unread count on as readMessage.
		assertEquals(count, nextStarted().getStringExtra("readMessage"));

		// Opening the message centre passes the member along, marks all messages read on the
		// server and hides the badge. After that the profile page receives "0".
		home.messageImage.performClick();
		Intent centre = nextStarted();
		assertEquals(MessageCenterActivity.class.getName(), centre.getComponent().getClassName());
		assertEquals(u.getMemberId(), ((User) centre.getSerializableExtra("user")).getMemberId());
		idleUntil(() -> home.unreadCountView.getVisibility() == View.GONE);
		assertEquals("0", call("haveNotReadMessage", new JSONObject().put("memberId", u.getMemberId()))
				.getString("notReadCount"));
		home.profileImage.performClick();
		assertEquals("0", nextStarted().getStringExtra("readMessage"));
	}

	@Test
	public void badgeIsRefreshedOnReturnFromMyPage() throws Exception {
		User u = member("");
		// Built through an ActivityController rather than home, so the test can stop and restart
		// the same activity around the profile visit.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("user", u)).setup();
		final MainActivity home = controller.get();
		idleUntil(() -> home.unreadCountView.getVisibility() == View.VISIBLE);
		home.profileImage.performClick();
		// Paused and stopped as when the profile page covers it.
		controller.pause().stop();
		PersonalCenterActivity page = start(PersonalCenterActivity.class, nextStarted());
		// Opening messages from the profile page marks them read on the server.
		page.findViewById(R.id.btn_pc_msg).performClick();
		idleUntil(() -> call("haveNotReadMessage", new JSONObject().put("memberId", u.getMemberId()))
				.getString("notReadCount").equals("0"));

		// Restarting and resuming must query the count again and hide the badge.
		controller.restart().resume();
		idleUntil(() -> home.unreadCountView.getVisibility() == View.GONE);
		home.profileImage.performClick();
		assertEquals("0", nextStarted().getStringExtra("readMessage"));
	}

	@Test
	public void navigationTargetsOpenWithTheirExtras() throws Exception {
		User u = member("1001");
		MainActivity home = home(u);

		home.profileImage.performClick();
		Intent i = nextStarted();
		assertEquals(PersonalCenterActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(u.getMemberId(), ((User) i.getSerializableExtra("user")).getMemberId());

		home.bottomImage.performClick();
		assertEquals(DailySentenceActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Row 1 is clicked so the check proves the clicked position, not always the first row,
		// picks the article and its author.
		JSONObject chosen = serverList("getAppRecommendArticleList", home.currentHotspotId, u).getJSONObject(1);
		click(home.choiceList, 1);
		assertArticle(nextStarted(), chosen.getString("articleId"), chosen.getString("authorMemberId"), u);

		JSONObject followed = serverList("getAppCaredArticleList", home.currentHotspotId, u).getJSONObject(0);
		click(home.followList, 0);
		// This member follows only author 1001, so any followed article carries that author id.
		assertArticle(nextStarted(), followed.getString("articleId"), "1001", u);
	}

	@Test
	public void savedLoginIsRestoredOnStart() throws Exception {
		// what an open login stores
		JSONObject saved = call("userLoginForOpen", new JSONObject().put("accountType", "2")
				.put("accountId", "saved" + System.nanoTime()).put("nickname", "存").put("sex", "2").put("headPic", ""));
		call("followMember", new JSONObject().put("memberId", saved.getString("memberId")).put("authorMemberId", "1001"));
		// Stores the open-login reply and method 2 under userInfo. Starting with no user extra
		// must then restore that member from preferences.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
				.putString("user", saved.toString()).putString("loginMethod", "2").commit();
		MainActivity home = home(null);
		home.profileImage.performClick();
		User restored = (User) nextStarted().getSerializableExtra("user");
		assertEquals(saved.getString("memberId"), restored.getMemberId());
		assertEquals(saved.getString("memberTitle"), restored.getTitle());
		assertEquals("2", restored.getLoginMethod());
		// The followed list fills because the restored member follows 1001.
		assertTrue(home.followList.getAdapter().getCount() > 0);
	}

	@Test
	public void logoutBroadcastClosesHomeButNicknameChangeDoesNot() throws Exception {
		MainActivity home = home(member(""));
		// Both broadcasts use the updateNicname action. Only the one carrying yes=close finishes
		// the screen, while the one carrying a name leaves it open.
		home.sendBroadcast(new Intent("updateNicname").putExtra("name", "updatename").putExtra("newNickname", "x"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		home.sendBroadcast(new Intent("updateNicname").putExtra("yes", "close"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void backKeyAsksBeforeLeaving() throws Exception {
		MainActivity home = home(null);
		// A full back press opens a confirmation dialog instead of finishing. Only its positive
		// button finishes the activity.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(home.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void dailyPopupShowsOnceADayAndClosesAfterItsCountdown() throws Exception {
		MainActivity home = home(null);
		// The popup shows on the first start and closes after ten seconds of main-looper time. A
		// second start the same day never creates it, so the field stays null.
		assertTrue(home.loadingView.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(home.loadingView.isShowing());
		MainActivity again = home(null);
		assertNull(again.loadingView);
	}

	// ---- helpers ----

	/** Lets a finished pull show its result and slide back. */
	private static void settle() throws Exception {
		idleFor(2500);
	}

	/** A new member (an open login), following the given authors ("A|B"). */
	private static User member(String follows) throws Exception {
		// The counter makes each nickname unique.
		User user = socialMember("首页" + (++accounts));
		// An empty string follows nobody; several authors are sent as one pipe-joined value.
		if (!follows.isEmpty()) {
			call("followMember", new JSONObject().put("memberId", user.getMemberId()).put("authorMemberId", follows));
		}
		return user;
	}

	/** Opens the home screen as a login does, and waits for the tags and lists to load. */
	private static MainActivity home(final User user) throws Exception {
		Intent intent = new Intent();
		if (user != null) {
			intent.putExtra("user", user);
		}
		final MainActivity home = start(MainActivity.class, intent);
		// For a member, the wait also needs followed rows or a hidden followed section (nothing
		// followed). A guest skips that condition.
		idleUntil(() -> home.bannerPager.getAdapter() != null && cards(home).getChildCount() > 0
				&& home.choiceList.getAdapter() != null && (user == null || home.followList.getAdapter().getCount() > 0
						|| home.followLayout.getVisibility() == View.GONE));
		idleFor(300);
		return home;
	}

	/** Swipes the banner to its third page and waits for that hot spot's topic cards; returns its id. */
	private static String swipeToThirdHotspot(final MainActivity home, final User u) throws Exception {
		final String third = call("getHotspotList", new JSONObject()).getJSONArray("hotspotList")
				.getJSONObject(2).getString("hotspotId");
		// Two swipes move the banner from page 0 to page 2.
		AppHost.swipe(home.bannerPager);
		AppHost.swipe(home.bannerPager);
		idleUntil(() -> cardTitles(home).equals(serverTitles("getAppRecommendTopicList", third, u)));
		return third;
	}

	private static ViewGroup cards(MainActivity home) {
		// The tag strip holds one container whose children are the topic cards.
		return (ViewGroup) home.hotspotList.getChildAt(0);
	}

	private static List<String> cardTitles(MainActivity home) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < cards(home).getChildCount(); i++) {
			l.add(text(cards(home).getChildAt(i), R.id.tv_hpgd_content));
		}
		return l;
	}

	/** The first unvoted card of the type: V (vote) or VT (vote and discussion, with the talk button). */
	private static View voteCard(MainActivity home, String type) {
		for (int i = 0; i < cards(home).getChildCount(); i++) {
			View b = cards(home).getChildAt(i).findViewById(R.id.btn_hpgdi_zt);
			// A card matches when its agree button is present and visible, meaning not yet voted.
			// The talk button's visibility must also fit the type: visible for VT, not visible for
			// V.
			if (b != null && b.getVisibility() == View.VISIBLE && (cards(home).getChildAt(i)
					.findViewById(R.id.btn_all_qh).getVisibility() == View.VISIBLE) == type.equals("VT")) {
				return cards(home).getChildAt(i);
			}
		}
		// No matching card fails the test here instead of with a null view later.
		throw new AssertionError("no vote card");
	}

	/** The hot spot's first topic of the interactType as the server shows it to the member. */
	private static JSONObject serverTopic(String hotspotId, User u, String type) throws Exception {
		// Returns the first topic whose interactType equals type, as the server reports it for
		// this member.
		JSONArray a = call("getAppRecommendTopicList", new JSONObject().put("hotspotId", hotspotId)
				.put("memberId", u.getMemberId())).getJSONArray("topices");
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).getString("interactType").equals(type)) {
				return a.getJSONObject(i);
			}
		}
		throw new AssertionError("no vote topic");
	}

	private static JSONArray serverList(String op, String hotspotId, User u) throws Exception {
		// Page 1 of op for the hot spot, with an empty memberId for a guest.
		JSONObject r = call(op, new JSONObject().put("hotspotId", hotspotId).put("page", 1)
				.put("memberId", u == null ? "" : u.getMemberId()));
		// The array key depends on op: topices for topic lists, caredArticles for followed lists,
		// recommendArticles otherwise.
		return r.getJSONArray(op.contains("Topic") ? "topices" : op.contains("Cared") ? "caredArticles"
				: "recommendArticles");
	}

	private static List<String> serverTitles(String op, String hotspotId, User u) throws Exception {
		JSONArray a = serverList(op, hotspotId, u);
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < a.length(); i++) {
			l.add(a.getJSONObject(i).getString("title"));
		}
		return l;
	}

	/** The titles the list's rows show. */
	private static List<String> titles(ListView list) {
		// Followed and recommended rows keep their titles under different view ids, so the list's
		// own id picks which one to read.
		int id = list.getId() == R.id.lv_home_follow ? R.id.tv_follow_item_title : R.id.tv_choice_item_title;
		List<String> l = new ArrayList<String>();
		// A missing adapter yields an empty list instead of failing, so wait conditions can poll
		// before loading ends.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			l.add(text(list.getAdapter().getView(i, null, list), id));
		}
		return l;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static void click(ListView list, int position) {
		// Builds the row view fresh and uses the position as the item id too.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void assertArticle(Intent i, String articleId, String authorId, User u) {
		assertEquals(ArticleDetailsActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(articleId, i.getStringExtra("articleId"));
		assertEquals(authorId, i.getStringExtra("authorMemberId"));
		assertEquals(u.getMemberId(), ((User) i.getSerializableExtra("user")).getMemberId());
	}

	private static void touch(View v, float x, float y) {
		// Down and up at one point 50 ms apart make a tap, which the strip takes as choosing the
		// card underneath.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Drags the page down (1) from its top or up (-1) from its bottom, and lets go. */
	private static void pull(MainActivity home, int direction) {
		// A down pull starts from the top. An up pull scrolls by a very large offset so the page
		// sits at its bottom.
		home.mScrollView.scrollTo(0, direction > 0 ? 0 : 1 << 20);
		PullToRefreshLayout layout = home.refreshView;
		// Down drags start at 10% of the height and up drags at 90%, and both move 80% of the
		// height. For a 1000-px layout, an up drag runs 900 → 100.
		float y = direction > 0 ? layout.getHeight() * 0.1f : layout.getHeight() * 0.9f;
		drag(layout, y, y + direction * layout.getHeight() * 0.8f, 40, 500);
	}
}
