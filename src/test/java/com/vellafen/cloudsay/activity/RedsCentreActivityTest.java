/*
 * Drives the member page under Robolectric against the seeded backend, checking its header, its
 * follow button and its three pager tabs. Tests open the page either through an article's author
 * avatar or directly with "memberId" and "user" extras. They then wait until the adapter's third
 * fragment has a view, because list, rows and pull all reach a tab's list through page.adapter.
 * connect puts every test online first, and pageSizeBack clears the one-row paging that the first
 * test sets, so it cannot leak into later tests.
 */
package com.vellafen.cloudsay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.model.Friend;

import host.AppHost;
import com.vellafen.cloudsay.model.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A member's page: header, follow / unfollow, and its three paged tabs. */
public class RedsCentreActivityTest extends AppTestBase {

	// seeded hot member: 2 articles, 2 topics, 3 dynamics (2 articles and a joined topic)
	private static final String WRITER = "1003";

	/**
	 * Every screen here loads over the network, so each test starts with the device connected.
	 */
	@Before
	public void connect() {
		// a device on wifi
		ArticleDetailsTest.network(true);
	}

	@After
	public void pageSizeBack() {
		// Clearing the property means later tests no longer run with one-row pages.
		System.clearProperty("backend.pageSize");
	}

	@Test
	public void followsUnfollowsAndPagesEachTab() throws Exception {
		// With one row per page, a tab's first load shows exactly one row and a pull up fetches
		// the second, so the loop below can tell a first load apart from a next page.
		System.setProperty("backend.pageSize", "1");
		User viewer = socialMember("viewer");
		// The fan count is read before the page opens, so the header check and the later +1 and
		// back-again checks share one baseline whatever other tests did to this member.
		int fans = Integer.parseInt(detail(WRITER, viewer).getString("fansNum"));
		// Going through the avatar of article 2008 means the page gets the intent that the details
		// screen builds, not one made by hand.
		RedsCentreActivity page = openFromArticle("2008", WRITER, viewer);
		assertEquals("苏念", page.tvPcNickname.getText().toString());
		assertEquals("粉丝 " + fans, page.tvMsgSend.getText().toString());
		// The seeded writer has 2 articles plus a joined topic, which gives the 3 dynamics.
		assertEquals("3", page.tvDynamicsCount.getText().toString());

		// The first click follows: the wait polls profile.getFollowed() until the request's result
		// lands, and then the backend must report isCared "true" and one more fan. The second
		// click below reverses both, so the test leaves the count where it found it.
		page.btnYgz.performClick();
		idleUntil(() -> "true".equals(page.profile.getFollowed()));
		JSONObject detail = detail(WRITER, viewer);
		assertEquals("true", detail.getString("isCared"));
		assertEquals(fans + 1, detail.getInt("fansNum"));
		page.btnYgz.performClick();
		idleUntil(() -> "false".equals(page.profile.getFollowed()));
		detail = detail(WRITER, viewer);
		assertEquals("false", detail.getString("isCared"));
		assertEquals(fans, detail.getInt("fansNum"));

		// Per-tab expectations: titles[tab] is the title after swiping to that tab (tab 0 is never
		// swiped to, so its entry is unused); textIds[tab] is the row text view that tab fills;
		// texts[tab] holds its two rows in order.
		ViewPager pager = (ViewPager) page.findViewById(R.id.pager);
		String[] titles = { "", "2 篇文章", "2 个观点" };
		int[] textIds = { R.id.tv_comm_dm_wz, R.id.tv_follow_item_title, R.id.tv_myview_title };
		String[][] texts = { { "《纸书还是电子书》", "#读书的力量#" }, { "纸书还是电子书", "睡前读十页书" },
				{ "读书应该做笔记吗？", "每年读完二十本书难吗？" } };
		// For each tab the test waits for page one (1 row), pulls up for page two (2 rows), checks
		// both rows, then pulls down, which must refresh back to the first page (1 row).
		for (int tab = 0; tab < 3; tab++) {
			if (tab > 0) {
				AppHost.swipe(pager);
				assertEquals(tab, pager.getCurrentItem());
				assertEquals(titles[tab], page.tvTitle.getText().toString());
			}
			ListView list = list(page, tab);
			idleUntil(() -> rows(list) == 1);
			pull(page, tab, true);
			idleUntil(() -> rows(list) == 2);
			for (int row = 1; row <= 2; row++) {
				// The ListView wraps its adapter with the header at position 0, so the data rows
				// are positions 1 and 2 and texts is indexed row - 1.
				View view = list.getAdapter().getView(row, null, list);
				assertEquals(texts[tab][row - 1], ((TextView) view.findViewById(textIds[tab])).getText().toString());
			}
			pull(page, tab, false);
			idleUntil(() -> rows(list) == 1);
		}
	}

	@Test
	public void unknownMemberShowsTheServerMessage() throws Exception {
		// For an id the backend does not know, the page toasts the server's message and never
		// builds its pager adapter, so the follow click that follows must start nothing, not even
		// the login screen.
		RedsCentreActivity page = start(RedsCentreActivity.class,
				new Intent().putExtra("memberId", "no-such-member").putExtra("user", socialMember("lost")));
		idleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		assertNull(page.adapter);
		page.btnYgz.performClick();
		assertNull(nextStarted());
	}

	@Test
	public void loggedOutVisitorSeesEmptyTabsAndIsAskedToLogIn() throws Exception {
		User quiet = socialMember("quiet");
		// A null "user" extra stands for a logged-out visitor.
		RedsCentreActivity page = start(RedsCentreActivity.class,
				new Intent().putExtra("memberId", quiet.getMemberId()).putExtra("user", (User) null));
		// the tabs' views exist once the pager has added its fragments
		idleUntil(() -> page.adapter != null && page.adapter.getItem(2).getView() != null);
		String[] empty = { "暂无动态", "暂无文章", "暂无观点" };
		for (int tab = 0; tab < 3; tab++) {
			TextView text = (TextView) page.adapter.getItem(tab).getView().findViewById(R.id.tv_msg_guione);
			// The wait happens per tab because each tab shows its empty state only after its own
			// load ends.
			idleUntil(() -> text.getVisibility() == View.VISIBLE);
			assertEquals(empty[tab], text.getText().toString());
		}
		page.btnYgz.performClick();
		// Without a user, the follow button sends the visitor to login.
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void dynamicsAndArticlesOpenTheArticleForTheViewer() throws Exception {
		User viewer = socialMember("reader");
		RedsCentreActivity page = start(RedsCentreActivity.class,
				new Intent().putExtra("memberId", WRITER).putExtra("user", viewer));
		// the tabs' views exist once the pager has added its fragments
		idleUntil(() -> page.adapter != null && page.adapter.getItem(2).getView() != null);
		// Only the dynamics and articles tabs open articles. Position 1 is the first item after
		// the header, and in both tabs it must be article 2008, opened with the writer as author
		// and the same viewer.
		for (int tab = 0; tab < 2; tab++) {
			ListView list = list(page, tab);
			idleUntil(() -> rows(list) > 0);
			list.performItemClick(null, 1, 1);
			Intent next = nextStarted();
			assertEquals(ArticleDetailsActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("2008", next.getStringExtra("articleId"));
			assertEquals(WRITER, next.getStringExtra("authorMemberId"));
			assertEquals(viewer.getMemberId(), ((User) next.getSerializableExtra("user")).getMemberId());
		}
	}

	@Test
	public void tabsComeBackWhenTheScreenIsRecreated() throws Exception {
		// setup() takes the activity through create, start and resume; recreate() then destroys
		// and rebuilds it as a configuration change does.
		ActivityController<RedsCentreActivity> c = Robolectric.buildActivity(RedsCentreActivity.class,
				new Intent().putExtra("memberId", WRITER).putExtra("user", socialMember("旋转"))).setup();
		idleUntil(() -> c.get().adapter != null && c.get().adapter.getItem(2).getView() != null);
		c.recreate();
		for (int tab = 0; tab < 3; tab++) {
			// the pager shows the pages the fragment manager restored
			Fragment kept = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
			ListView list = (ListView) kept.getView().findViewById(R.id.lv_sc);
			idleUntil(() -> rows(list) > 0);
		}
	}

	@Test
	public void aDynamicsRowReusedForATopicNamesNobody() throws Exception {
		User member = socialMember("动态");
		// The new member joins topic 3001 and comments on article 2001, which gives two dynamics
		// rows: one of type "C" and one for the topic.
		call("joinTalkGroup", new JSONObject().put("memberId", member.getMemberId()).put("topicId", "3001"));
		call("addComment", new JSONObject().put("memberId", member.getMemberId()).put("targetId", "2001")
				.put("targetType", "A").put("content", "路过"));
		RedsCentreActivity page = start(RedsCentreActivity.class,
				new Intent().putExtra("memberId", member.getMemberId()).putExtra("user", member));
		idleUntil(() -> page.adapter != null && page.adapter.getItem(0).getView() != null);
		ListView list = list(page, 0);
		idleUntil(() -> rows(list) == 2);
		// The order of the two rows is not fixed, so comment is whichever of positions 1 and 2
		// holds the "C" item, and 3 - comment is the other one; for example, comment = 2 gives 1.
		int comment = "C".equals(((Friend) list.getAdapter().getItem(1)).getType()) ? 1 : 2;
		// The comment row is built first and handed to the topic position as convertView, as the
		// list does when it recycles. The topic row must then overwrite every field the comment
		// row set, leaving tv_comm_dm_cnc empty.
		View reused = list.getAdapter().getView(3 - comment, list.getAdapter().getView(comment, null, list), list);
		assertEquals("参与了热门话题", ((TextView) reused.findViewById(R.id.tv_comm_dm_hf)).getText().toString());
		assertEquals("", ((TextView) reused.findViewById(R.id.tv_comm_dm_cnc)).getText().toString());
	}

	private RedsCentreActivity openFromArticle(String articleId, String author, User viewer) throws Exception {
		// Opens article details, waits for both the article info and the avatar's click listener
		// (a click without a listener starts nothing), then clicks the avatar. It checks that the
		// intent targets this page and starts the page from that same intent.
		Intent intent = new Intent().putExtra("articleId", articleId).putExtra("authorMemberId", author)
				.putExtra("user", viewer);
		ArticleDetailsActivity details = start(ArticleDetailsActivity.class, intent);
		idleUntil(() -> details.articleInfo != null && details.avatarImage.hasOnClickListeners());
		details.avatarImage.performClick();
		Intent next = nextStarted();
		assertEquals(RedsCentreActivity.class.getName(), next.getComponent().getClassName());
		RedsCentreActivity page = start(RedsCentreActivity.class, next);
		// the tabs' views exist once the pager has added its fragments
		idleUntil(() -> page.adapter != null && page.adapter.getItem(2).getView() != null);
		// A short extra idle lets work queued after the tab views appear run before the caller
		// reads the header.
		idleFor(200);
		return page;
	}

	private static ListView list(RedsCentreActivity page, int tab) {
		return (ListView) page.adapter.getItem(tab).getView().findViewById(R.id.lv_sc);
	}

	private static int rows(ListView list) {
		// The adapter count includes header views, so one header plus one item gives 2 - 1 = 1
		// row.
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	/** Scrolls the tab's list to its end (or top) and drags it up (or down), as a finger would. */
	private static void pull(RedsCentreActivity page, int tab, boolean up) throws Exception {
		ListView list = list(page, tab);
		// Up selects the last position (count - 1, header included), down selects position 0, so
		// the pull view sees the list at its end or its top; the idle lets that selection lay out.
		list.setSelection(up ? list.getAdapter().getCount() - 1 : 0);
		idleFor(100);
		AbPullToRefreshView pull = (AbPullToRefreshView) page.adapter.getItem(tab).getView()
				.findViewById(R.id.mPullRefreshView);
		// The drag starts 80% down the view for an upward pull and 20% down for a downward one,
		// then moves 300 px against that direction.
		float y = pull.getHeight() * (up ? 0.8f : 0.2f);
		drag(pull, y, y + (up ? -300 : 300), 10, 110);
	}

	private static JSONObject detail(String hotMemberId, User viewer) throws Exception {
		// Returns the backend's view of the hot member as seen by viewer; fansNum comes back in a
		// form that getString and getInt both accept.
		return call("getHotMemberDetail", new JSONObject().put("hotMemberId", hotMemberId)
				.put("memberId", viewer.getMemberId()));
	}
}
