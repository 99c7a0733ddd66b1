package com.vellafen.cloudsay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.model.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** A member's page: header, follow / unfollow, and its three paged tabs. */
public class RedsCentreActivityTest extends AppTestBase {

	// seeded hot member: 2 articles, 2 topics, 3 dynamics (2 articles and a joined topic)
	private static final String WRITER = "1003";

	@Before
	public void connect() {
		// a device on wifi: background data on, as every device since API 14 reports
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setBackgroundDataSetting(true);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	@After
	public void pageSizeBack() {
		System.clearProperty("backend.pageSize");
	}

	@Test
	public void followsUnfollowsAndPagesEachTab() throws Exception {
		System.setProperty("backend.pageSize", "1");
		User viewer = socialLogin("viewer");
		int fans = Integer.parseInt(detail(WRITER, viewer).getString("fansNum"));
		RedsCentreActivity page = openFromArticle("2008", WRITER, viewer);
		assertEquals("苏念", page.tvPcNickname.getText().toString());
		assertEquals("粉丝 " + fans, page.tvMsgSend.getText().toString());
		assertEquals("3", page.tvDynamicsCount.getText().toString());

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

		ViewPager pager = (ViewPager) page.findViewById(R.id.pager);
		String[] titles = { "", "2 篇文章", "2 个观点" };
		int[] textIds = { R.id.tv_comm_dm_wz, R.id.tv_follow_item_title, R.id.tv_myview_title };
		String[][] texts = { { "《纸书还是电子书》", "#读书的力量#" }, { "纸书还是电子书", "睡前读十页书" },
				{ "读书应该做笔记吗？", "每年读完二十本书难吗？" } };
		for (int tab = 0; tab < 3; tab++) {
			if (tab > 0) {
				swipe(pager);
				idleFor(100);
				assertEquals(tab, pager.getCurrentItem());
				assertEquals(titles[tab], page.tvTitle.getText().toString());
			}
			ListView list = list(page, tab);
			idleUntil(() -> rows(list) == 1);
			pull(page, tab, true);
			idleUntil(() -> rows(list) == 2);
			for (int row = 1; row <= 2; row++) {
				View view = list.getAdapter().getView(row, null, list);
				assertEquals(texts[tab][row - 1], ((TextView) view.findViewById(textIds[tab])).getText().toString());
			}
			pull(page, tab, false);
			idleUntil(() -> rows(list) == 1);
		}
	}

	@Test
	public void unknownMemberShowsTheServerMessage() throws Exception {
		RedsCentreActivity page = start(RedsCentreActivity.class,
				new Intent().putExtra("memberId", "no-such-member").putExtra("user", socialLogin("lost")));
		idleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		assertNull(page.adapter);
	}

	@Test
	public void loggedOutVisitorSeesEmptyTabsAndIsAskedToLogIn() throws Exception {
		User quiet = socialLogin("quiet");
		RedsCentreActivity page = start(RedsCentreActivity.class,
				new Intent().putExtra("memberId", quiet.getMemberId()).putExtra("user", (User) null));
		idleUntil(() -> page.adapter != null);
		String[] empty = { "暂无动态", "暂无文章", "暂无观点" };
		for (int tab = 0; tab < 3; tab++) {
			TextView text = (TextView) page.adapter.getItem(tab).getView().findViewById(R.id.tv_msg_guione);
			idleUntil(() -> text.getVisibility() == View.VISIBLE);
			assertEquals(empty[tab], text.getText().toString());
		}
		page.btnYgz.performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void dynamicsAndArticlesOpenTheArticleForTheViewer() throws Exception {
		User viewer = socialLogin("reader");
		RedsCentreActivity page = start(RedsCentreActivity.class,
				new Intent().putExtra("memberId", WRITER).putExtra("user", viewer));
		idleUntil(() -> page.adapter != null);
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

	private RedsCentreActivity openFromArticle(String articleId, String author, User viewer) throws Exception {
		Intent intent = new Intent().putExtra("articleId", articleId).putExtra("authorMemberId", author)
				.putExtra("user", viewer);
		ArticleDetailsActivity details = start(ArticleDetailsActivity.class, intent);
		idleUntil(() -> details.articleInfo != null && details.avatarImage.hasOnClickListeners());
		details.avatarImage.performClick();
		Intent next = nextStarted();
		assertEquals(RedsCentreActivity.class.getName(), next.getComponent().getClassName());
		RedsCentreActivity page = start(RedsCentreActivity.class, next);
		idleUntil(() -> page.adapter != null);
		idleFor(200);
		return page;
	}

	private static ListView list(RedsCentreActivity page, int tab) {
		return (ListView) page.adapter.getItem(tab).getView().findViewById(R.id.lv_sc);
	}

	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	/** Scrolls the tab's list to its end (or top) and drags it up (or down), as a finger would. */
	private static void pull(RedsCentreActivity page, int tab, boolean up) throws Exception {
		ListView list = list(page, tab);
		list.setSelection(up ? list.getAdapter().getCount() - 1 : 0);
		idleFor(100);
		AbPullToRefreshView pull = (AbPullToRefreshView) page.adapter.getItem(tab).getView()
				.findViewById(R.id.mPullRefreshView);
		float x = pull.getWidth() / 2f, y = pull.getHeight() * (up ? 0.8f : 0.2f), step = up ? -30 : 30;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + step * 10, 0));
	}

	/** Drags the pager a little past the next page, as a finger would. */
	private static void swipe(ViewPager pager) {
		float y = pager.getHeight() / 2f, from = pager.getWidth() * 0.9f;
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 12; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					from - pager.getWidth() * 0.1f * i, y, 0));
		}
		// held still before lifting: no fling on to the page after
		float to = from - pager.getWidth() * 1.2f;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, to, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 410, MotionEvent.ACTION_UP, to, y, 0));
	}

	private static JSONObject detail(String hotMemberId, User viewer) throws Exception {
		return call("getHotMemberDetail", new JSONObject().put("hotMemberId", hotMemberId)
				.put("memberId", viewer.getMemberId()));
	}

	/** A fresh member through a social login. */
	private static User socialLogin(String name) throws Exception {
		JSONObject r = call("userLoginForOpen", new JSONObject().put("accountType", "2")
				.put("accountId", name + System.nanoTime()).put("nickname", name).put("sex", "1").put("headPic", ""));
		User user = new User(r.getString("memberId"), r.getString("nickname"), r.getString("type"),
				r.getString("headPic"), r.getString("isPushMsg"), r.getString("title"), r.getString("sex"));
		user.setToken("2");
		return user;
	}
}
