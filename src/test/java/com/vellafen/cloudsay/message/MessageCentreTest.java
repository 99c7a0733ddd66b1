/*
 * Exercises the message centre, a pager of three fragments: comments at index 0, digs at 1 and
 * system messages at 2. Messages are seeded through backend calls before the screen opens. Helpers
 * reach a tab's view through the pager's FragmentPagerAdapter and find rows by their shown text:
 * text() flattens a row's visible TextViews, index() polls until a row contains a needle, and
 * row(), tap() and assertOpened build on it. member() makes a fresh member per test so messages
 * from other tests never mix in.
 */
package com.vellafen.cloudsay.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.activity.ArticleDetailsActivity;
import com.vellafen.cloudsay.activity.CommentDetaileActivity;
import com.vellafen.cloudsay.activity.MessageCenterActivity;
import com.vellafen.cloudsay.activity.PersonalCenterActivity;
import com.vellafen.cloudsay.model.Profile2;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.receiver.MessageReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The message centre's three tabs, opening a message, mark-all-read from my page and push. */
public class MessageCentreTest extends AppTestBase {

	/** Author of articles 2003 and 2009; wrote comment 4007 on article 2007. */
	private static final User AUTHOR = new User("1001", "林知秋", "1", "", "1", "专栏作家", "2");

	@Test
	public void tabsShowCommentsDigsAndSystemMessages() throws Exception {
		// The fan comments on and digs AUTHOR's article 2003 and digs comment 4007, so AUTHOR gets
		// one comment message and two dig messages naming the fan.
		User fan = member();
		String text = "写得真好" + fan.getNickname();
		comment(fan, "2003", "", text);
		call("digArticle", new JSONObject().put("memberId", fan.getMemberId()).put("articleId", "2003"));
		call("digComment", new JSONObject().put("memberId", fan.getMemberId()).put("commentId", "4007"));

		MessageCenterActivity centre = centre(AUTHOR);
		assertTrue(row(list(centre, 0), text).contains(fan.getNickname() + " 评论了你的文章"));
		ListView digs = list(centre, 1);
		// Finds the positions of the article dig row and the comment dig row in the digs list.
		int article = index(digs, fan.getNickname() + " 赞了你的文章"), comment = index(digs, fan.getNickname() + " 赞了你的评论");
		assertTrue(row(digs, fan.getNickname() + " 赞了你的文章").contains("骑车穿过整座城"));
		// a comment dig shown in a row recycled from an article dig still shows the comment
		View recycled = digs.getAdapter().getView(article, null, digs);
		assertTrue(text(digs.getAdapter().getView(comment, recycled, digs)).contains("十页这个量刚刚好。"));
		assertTrue(row(list(centre, 2), "欢迎加入").startsWith("小助手 系统消息"));

		// no digs: the empty state of the comments tab
		final View own = tab(centre(fan), 1);
		// A fresh fan has no messages, so tab 1 of the fan's own centre must show its empty text
		// and icon once loading ends.
		idleUntil(() -> own.findViewById(R.id.tv_msg_guione).getVisibility() == View.VISIBLE);
		assertEquals("暂无新消息", ((TextView) own.findViewById(R.id.tv_msg_guione)).getText().toString());
		// getCreatedFromResId tells which drawable resource the empty-state image was made from.
		assertEquals(R.drawable.icon_xiaoxi, shadowOf(((ImageView) own.findViewById(R.id.img_msg_guione))
				.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tappingAMessageOpensItsCommentsOrArticle() throws Exception {
		User fan = member();
		comment(fan, "2009", "", "独立书店真好" + fan.getNickname());
		call("digArticle", new JSONObject().put("memberId", fan.getMemberId()).put("articleId", "2009"));
		call("digComment", new JSONObject().put("memberId", fan.getMemberId()).put("commentId", "4007"));

		MessageCenterActivity centre = centre(AUTHOR);
		tap(list(centre, 0), "独立书店真好" + fan.getNickname());
		// A comment message opens comment details with the article in its "reArticles" extra. An
		// article dig opens the article. A comment dig opens the comment details of article 2007,
		// the article that comment 4007 belongs to.
		assertOpened(CommentDetaileActivity.class, "2009");
		tap(list(centre, 1), fan.getNickname() + " 赞了你的文章");
		assertOpened(ArticleDetailsActivity.class, "2009");
		tap(list(centre, 1), fan.getNickname() + " 赞了你的评论");
		assertOpened(CommentDetaileActivity.class, "2007");
	}

	@Test
	public void commentTabPagesOnPullUpAndRefreshesOnPullDown() throws Exception {
		User me = member(), fan = member();
		String mine = comment(me, "2005", "", "机器人也得学做菜");
		// Eleven replies to the member's own comment give eleven reply messages, one more than the
		// first page holds.
		for (int i = 1; i <= 11; i++)
			comment(fan, "2005", mine, "回复" + i);

		MessageCenterActivity centre = centre(me);
		final ListView list = list(centre, 0);
		// The first page holds 10 rows, including "回复11" but not "回复1", so the oldest reply only
		// arrives with the next page.
		idleUntil(() -> list.getCount() == 10);
		assertTrue(row(list, "回复11").contains(fan.getNickname() + " 回复了你的评论"));
		// Selecting the last row lets the pull view see the list's end; pull(..., false) then
		// drags upward, which pages in the eleventh row.
		list.setSelection(9);
		idleFor(100);
		pull(tab(centre, 0), false);
		idleUntil(() -> list.getCount() == 11);
		// text() adds a space after each text, so the needle "回复1 " matches only "回复1", not "回复10"
		// or "回复11".
		row(list, "回复1 ");

		comment(fan, "2005", mine, "回复12");
		list.setSelection(0);
		idleFor(100);
		// From the top, a downward pull refreshes to the first page: back to 10 rows, now with
		// "回复12" in them.
		pull(tab(centre, 0), true);
		idleUntil(() -> list.getCount() == 10);
		assertTrue(row(list, "回复12").contains("回复了你的评论"));
	}

	@Test
	public void aMemberTheServerDoesNotKnowSeesEmptyTabs() throws Exception {
		MessageCenterActivity centre = centre(stranger());
		for (int i = 0; i < 3; i++) {
			final TextView empty = (TextView) tab(centre, i).findViewById(R.id.tv_msg_guione);
			idleUntil(() -> empty.getVisibility() == View.VISIBLE);
		}
		// For a member the server does not know, every tab ends in its empty state and the latest
		// toast asks the member to log in.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tabsComeBackWhenTheScreenIsRecreated() throws Exception {
		User me = member(), fan = member();
		// The fan replies to the member's own comment, giving one comment message to find after
		// recreation.
		comment(fan, "2005", comment(me, "2005", "", "转屏前"), "转屏后也在");
		ActivityController<MessageCenterActivity> c = Robolectric.buildActivity(MessageCenterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class).putExtra("user", me)).setup();
		c.recreate();
		// the pager shows the pages the fragment manager restored
		Fragment kept = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.msg_viewpager + ":0");
		row((ListView) kept.getView().findViewById(R.id.lv_msg_guione), "转屏后也在");
		kept = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.msg_viewpager + ":2");
		// Tabs 1 and 2 both use lv_msg_guitwo, each inside its own fragment view.
		row((ListView) kept.getView().findViewById(R.id.lv_msg_guitwo), "欢迎加入");
	}

	@Test
	public void offlineTabsReloadFromTheirRetryIcons() throws Exception {
		// The seeding calls below still succeed, so only the screen sees the device as offline.
		network(false);
		User me = member(), fan = member();
		String mine = comment(me, "2005", "", "先占个座" + me.getNickname());
		comment(fan, "2005", mine, "我也来了");
		call("digComment", new JSONObject().put("memberId", fan.getMemberId()).put("commentId", mine));

		MessageCenterActivity centre = centre(me);
		for (int i = 0; i < 3; i++) {
			// Each tab shows the network error text right after start, without any wait.
			assertEquals("网络出错啦", ((TextView) tab(centre, i).findViewById(R.id.tv_msg_guione)).getText().toString());
		}
		network(true);
		for (int i = 0; i < 3; i++) {
			// Once back online, clicking each tab's retry icon reloads that tab.
			tab(centre, i).findViewById(R.id.img_msg_guione).performClick();
		}
		row(list(centre, 0), "我也来了");
		// The trailing space in the needle comes from text(), which ends every shown text with
		// one.
		assertTrue(row(list(centre, 1), fan.getNickname()).contains("赞了你的评论 "));
		row(list(centre, 2), "欢迎加入");
		// After a successful reload the retry icon is hidden again.
		assertEquals(View.GONE, tab(centre, 2).findViewById(R.id.img_msg_guione).getVisibility());
	}

	@Test
	public void myPageMessageButtonMarksAllMessagesRead() throws Exception {
		User me = member();
		JSONObject ask = new JSONObject().put("memberId", me.getMemberId());
		// This checks the precondition that a new member starts with unread messages.
		assertNotEquals("0", call("haveNotReadMessage", ask).getString("notReadCount"));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
		// With "readMessage" "1" my page shows the unread badge; PersonalCenterTest.openMyPage
		// passes "0" and expects it hidden.
		intent.putExtra("user", me).putExtra("readMessage", "1");
		PersonalCenterActivity page = start(PersonalCenterActivity.class, intent);
		final View badge = page.findViewById(R.id.tv_pc_msg);
		assertEquals(View.VISIBLE, badge.getVisibility());
		page.findViewById(R.id.btn_pc_msg).performClick();
		assertEquals(MessageCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Opening the centre from my page marks everything read: the badge hides and the backend's
		// count drops to "0".
		idleUntil(() -> badge.getVisibility() == View.GONE);
		assertEquals("0", call("haveNotReadMessage", ask).getString("notReadCount"));
	}

	@Test
	public void pushedMessageReachesTheOpenCentre() throws Exception {
		MessageCenterActivity centre = centre(member());
		// The receiver holds the same registration id the push library gives the activity.
		assertEquals(JPushInterface.getRegistrationID(centre), MessageReceiver.pushToken);
		// A message pushed while the centre is open must pop up as a showing alert whose body is
		// the pushed text; the idle lets that handling run.
		JPushInterface.deliverMessage(centre, "你收到一条新评论", "{\"messageType\":\"AC\"}");
		idleFor(100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("你收到一条新评论", shadowOf(dialog).getMessage().toString());
	}

	private static void network(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Toggles the background data setting of the shadowed ConnectivityManager, which these
		// tests treat as the device going offline or online.
		shadowOf(cm).setBackgroundDataSetting(up);
	}

	/** A new member (third-party login), so no other test touches its messages. */
	private static User member() throws Exception {
		// The "m" prefix plus up to eight digits of nanoTime keeps the name apart from other runs'
		// members.
		return socialMember("m" + System.nanoTime() % 100000000);
	}

	/** Comments on an article (or replies to commentId); returns the new comment's id. */
	private static String comment(User who, String articleId, String commentId, String text) throws Exception {
		// Tests pass "" as commentId for a top-level comment and an existing comment's id for a
		// reply.
		return call("addComment", new JSONObject().put("memberId", who.getMemberId()).put("targetId", articleId)
				.put("targetType", "A").put("commentId", commentId).put("content", text)).getString("commentId");
	}

	/** Opens the centre as its callers do, with the member as "user". */
	private static MessageCenterActivity centre(User user) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class);
		intent.putExtra("user", user);
		return start(MessageCenterActivity.class, intent);
	}

	private static View tab(MessageCenterActivity centre, int index) {
		ViewPager pager = (ViewPager) centre.findViewById(R.id.msg_viewpager);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
	}

	private static ListView list(MessageCenterActivity centre, int index) {
		// Tab 0's list is lv_msg_guione; tabs 1 and 2 each have lv_msg_guitwo inside their own
		// fragment view.
		return (ListView) tab(centre, index).findViewById(index == 0 ? R.id.lv_msg_guione : R.id.lv_msg_guitwo);
	}

	/** Waits for a row whose shown text contains the needle; returns its position. */
	private static int index(final ListView list, final String needle) throws Exception {
		// The one-element array lets the polling lambda record the position, and the loop stops at
		// the first match; a needle shown in rows 2 and 5 gives 2. Each poll builds fresh rows
		// with getView(i, null, list), so rows off screen are checked too.
		final int[] found = { -1 };
		idleUntil(() -> {
			for (int i = 0; i < list.getCount() && found[0] < 0; i++) {
				if (text(list.getAdapter().getView(i, null, list)).contains(needle)) {
					found[0] = i;
				}
			}
			return found[0] >= 0;
		});
		return found[0];
	}

	/** The shown text of the row that contains the needle. */
	private static String row(ListView list, String needle) throws Exception {
		return text(list.getAdapter().getView(index(list, needle), null, list));
	}

	private static void tap(ListView list, String needle) throws Exception {
		int position = index(list, needle);
		// The built row view is passed with its position, used as both position and id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void assertOpened(Class<?> screen, String articleId) {
		Intent next = nextStarted();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Comment details get the article through a Profile2 in "reArticles", so the article id is
		// read from there; the article screen gets it as a plain string.
		String shown = screen == ArticleDetailsActivity.class ? next.getStringExtra("articleId")
				: ((Profile2) next.getSerializableExtra("reArticles")).getArticleId();
		assertEquals(articleId, shown);
	}

	/** The visible texts of a view, each followed by a space. */
	private static String text(View v) {
		// A hidden view adds nothing, so a hidden layout drops its whole subtree. An empty text
		// adds nothing, so no double spaces appear. A row showing "A" and "B" gives "A B ".
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			return t.length() == 0 ? "" : t + " ";
		}
		StringBuilder s = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				s.append(text(((ViewGroup) v).getChildAt(i)));
			}
		}
		return s.toString();
	}

	/** Drags the tab's list from 20% to 80% of its height (down) or back (up), as a finger would. */
	private static void pull(View root, boolean down) {
		float h = root.getHeight();
		// Down drags from 20% to 80% of the height, up from 80% to 20%, so pull(tab, false) is the
		// upward drag that pages.
		drag(root, h * (down ? 0.2f : 0.8f), h * (down ? 0.8f : 0.2f), 10, 110);
	}
}
