/*
 * Tests ArticleDetailsActivity against the backend by reading its fields directly: header texts,
 * buttons, the web view and the comments list. Each test sets Wi-Fi or mobile data first, then
 * opens an article as a fresh social member or as a guest. It acts through clicks and waits on the
 * main looper. Results are checked against drawable resource ids, the web view's last URL, started
 * intents and backend answers fetched again.
 */
package com.vellafen.cloudsay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.model.Topic;
import com.vellafen.cloudsay.model.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The article screen: header, page, digs, favourites, follow, share and hot comments. */
public class ArticleDetailsTest extends AppTestBase {

	/** A connected network as on a device: Wi-Fi or mobile data. */
	static void network(boolean wifi) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Replaces the active network with a connected one of the chosen type; every caller does
		// this before starting the activity.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Opens the article on Wi-Fi as the favourites list does, and waits for its header and hot comments. */
	static ArticleDetailsActivity open(User user, String articleId) throws Exception {
		network(true);
		Intent i = new Intent().putExtra("articleId", articleId).putExtra("authorMemberId", "").putExtra("user", user);
		final ArticleDetailsActivity a = start(ArticleDetailsActivity.class, i);
		// Tests read articleInfo and the header fields right after this wait, without waiting
		// further.
		idleUntil(() -> a.hotCommentListView.getAdapter() != null);
		return a;
	}

	static JSONObject detail(User user, String articleId) throws Exception {
		return call("getArticleDetail", new JSONObject().put("memberId", user.getMemberId()).put("articleId", articleId));
	}

	static Intent started(Class<?> cls) {
		// Consumes the next started intent, so successive calls check successive starts.
		Intent next = nextStarted();
		assertNotNull(next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void openOnWifiFillsHeaderAndLoadsPage() throws Exception {
		User user = socialMember("读者");
		ArticleDetailsActivity a = open(user, "2001");
		JSONObject d = detail(user, "2001");
		assertEquals("林知秋", a.nicknameText.getText().toString());
		// The counts come from a second getArticleDetail call for the same member, so they must
		// match what the page loaded.
		assertEquals("粉丝 " + d.getString("fansNum"), a.fansText.getText().toString());
		assertEquals("专栏作家", a.typeText.getText().toString());
		assertEquals(d.getString("digNum"), a.likeText.getText().toString().trim());
		assertEquals(d.getString("commentNum"), a.commentCountText.getText().toString());
		// A new member does not follow the author yet; after following, the background turns to
		// msg_ygz.
		assertEquals(R.drawable.msg_jgz, shadowOf(a.followButton.getBackground()).getCreatedFromResId());
		// The page URL is built from the article id.
		assertEquals("http://api.app-host.example/h5/a/2001", shadowOf(a.webView).getLastLoadedUrl());
		assertEquals("查看所有" + d.getString("commentNum") + "条评论", a.commentButton.getText().toString());
	}

	@Test
	public void onMobileDataTheBannerLoadsTheArticleForAGuest() throws Exception {
		network(false);
		final ArticleDetailsActivity a = start(ArticleDetailsActivity.class, new Intent().putExtra("articleId", "2004"));
		assertEquals(View.VISIBLE, a.wifiTipLayout.getVisibility());
		// On mobile data, nothing loads until the banner is tapped.
		assertEquals(null, shadowOf(a.webView).getLastLoadedUrl());
		a.wifiTipLayout.performClick();
		// Both the details and the comments must arrive before the URL and header are checked.
		idleUntil(() -> a.articleInfo != null && a.hotCommentListView.getAdapter() != null);
		assertEquals("http://api.app-host.example/h5/a/2004", shadowOf(a.webView).getLastLoadedUrl());
		assertEquals(View.GONE, a.wifiTipLayout.getVisibility());
		assertEquals("周以恒", a.nicknameText.getText().toString());
	}

	@Test
	public void followBeforeTheDetailsHaveLoadedDoesNothing() throws Exception {
		network(false);
		ArticleDetailsActivity a = start(ArticleDetailsActivity.class,
				new Intent().putExtra("articleId", "2004").putExtra("user", socialMember("读者")));
		// On mobile data nothing has loaded, so articleInfo is still null when following is tried.
		a.followButton.performClick();
		// A fixed 300 ms window in which neither details nor a login screen may appear.
		idleFor(300);
		assertNull(a.articleInfo);
		assertNull(nextStarted());
	}

	@Test
	public void digAndFavouriteToggleCountsIconsAndServer() throws Exception {
		User user = socialMember("读者");
		final ArticleDetailsActivity a = open(user, "2002");
		final int digs = Integer.parseInt(a.articleInfo.getDigCount());
		final int favs = Integer.parseInt(a.articleInfo.getFavoriteCount());

		a.likeText.performClick();
		a.favoriteText.performClick();
		// Counts are shown as two spaces and the number: 5 digs become "  6" after one click.
		idleUntil(() -> a.likeText.getText().toString().equals("  " + (digs + 1))
				&& a.favoriteText.getText().toString().equals("  " + (favs + 1)));
		// The first compound drawable carries the icon, which is red after digging and
		// favouriting.
		assertEquals(R.drawable.wz_zan_red, shadowOf(a.likeText.getCompoundDrawables()[0]).getCreatedFromResId());
		assertEquals(R.drawable.wz_wjx_red, shadowOf(a.favoriteText.getCompoundDrawables()[0]).getCreatedFromResId());
		JSONObject d = detail(user, "2002");
		assertEquals("true", d.getString("isDiged"));
		assertEquals("true", d.getString("isFavorited"));
		assertEquals(digs + 1, d.getInt("digNum"));

		a.likeText.performClick();
		a.favoriteText.performClick();
		// A second click undoes both, back to the original counts and the black icon.
		idleUntil(() -> a.likeText.getText().toString().equals("  " + digs)
				&& a.favoriteText.getText().toString().equals("  " + favs));
		assertEquals(R.drawable.wz_zan_black, shadowOf(a.likeText.getCompoundDrawables()[0]).getCreatedFromResId());
		d = detail(user, "2002");
		assertEquals("false", d.getString("isDiged"));
		assertEquals("false", d.getString("isFavorited"));
		assertEquals(favs, d.getInt("favoriteNum"));
	}

	@Test
	public void followUnfollowAndAvatarOpensTheAuthor() throws Exception {
		User user = socialMember("读者");
		final ArticleDetailsActivity a = open(user, "2004");
		a.followButton.performClick();
		// isFollow is a string flag, so waiting on it waits for the server round trip.
		idleUntil(() -> "true".equals(a.articleInfo.getIsFollow()));
		assertEquals(R.drawable.msg_ygz, shadowOf(a.followButton.getBackground()).getCreatedFromResId());
		assertEquals("true", detail(user, "2004").getString("isCared"));

		a.followButton.performClick();
		idleUntil(() -> "false".equals(a.articleInfo.getIsFollow()));
		assertEquals(R.drawable.msg_jgz, shadowOf(a.followButton.getBackground()).getCreatedFromResId());
		assertEquals("false", detail(user, "2004").getString("isCared"));

		a.avatarImage.performClick();
		Intent member = started(RedsCentreActivity.class);
		// "1002" is the author of article 2004 in the backend data; the reader is passed on too.
		assertEquals("1002", member.getStringExtra("memberId"));
		assertEquals(user.getMemberId(), ((User) member.getSerializableExtra("user")).getMemberId());
	}

	@Test
	public void shareSendsTheArticleLinkTitleAndText() throws Exception {
		// Clears earlier records so that getLastShare sees only this test's share.
		UMServiceFactory.clearShares();
		ArticleDetailsActivity a = open(socialMember("读者"), "2007");
		a.shareButton.performClick();
		UMServiceFactory.ShareRecord s = UMServiceFactory.getLastShare(SHARE_MEDIA.SINA);
		// The shared link uses a different host and path from the page loaded in the web view.
		assertEquals("http://app-server.example/h5/ac/2007", s.targetUrl);
		assertEquals("睡前读十页书", s.title);
		assertEquals(a.articleInfo.getSummary(), s.text);
	}

	@Test
	public void hotCommentsShowRepliesAndACommentCanBeDug() throws Exception {
		User user = socialMember("读者");
		final ArticleDetailsActivity a = open(user, "2001");
		JSONArray hot = call("getHotCommentAndSubByArticleId", new JSONObject().put("articleId", "2001")
				.put("page", "1")).getJSONArray("hotCommentList");
		// The row found in the activity also indexes the backend's hot list, so both must keep the
		// same order.
		final int row = indexOf(a, "4001");
		Topic c = a.comments.get(row);
		JSONArray subs = hot.getJSONObject(row).getJSONArray("allSubCommentList");
		assertTrue(subs.length() >= 2);
		assertEquals(subs.length(), c.getItems().size());
		// each reply keeps its own dig count
		for (int j = 0; j < subs.length(); j++)
			assertEquals(subs.getJSONObject(j).getString("digNum"), c.getItems().get(j).getDigNum());

		final int digs = Integer.parseInt(c.getDigNum());
		// The adapter builds a row outside the list; its dig view still acts on the adapter's
		// data.
		final TextView zan = (TextView) rowView(a.hotCommentListView, row).findViewById(R.id.tv_hot_comment_zan);
		zan.performClick();
		idleUntil(() -> "true".equals(a.comments.get(row).getIsDiged()));
		assertEquals(String.valueOf(digs + 1), zan.getText().toString().trim());
		// Read back from the full comment list to check the server's count.
		assertEquals(digs + 1, commentDigs(user, "2001", "4001"));

		zan.performClick();
		idleUntil(() -> "false".equals(a.comments.get(row).getIsDiged()));
		assertEquals(String.valueOf(digs), zan.getText().toString().trim());
		assertEquals(digs, commentDigs(user, "2001", "4001"));
	}

	@Test
	public void aGuestIsSentToLoginToDigFavouriteFollowOrComment() throws Exception {
		network(true);
		final ArticleDetailsActivity a = start(ArticleDetailsActivity.class, new Intent().putExtra("articleId", "2001"));
		idleUntil(() -> a.articleInfo != null && a.hotCommentListView.getAdapter() != null);
		// Each guest action must start LoginActivity; started consumes each intent, so every view
		// is checked on its own.
		for (View v : new View[] { a.likeText, a.favoriteText, a.followButton, a.commentHintText,
				rowView(a.hotCommentListView, 0).findViewById(R.id.tv_hot_comment_zan) }) {
			v.performClick();
			started(LoginActivity.class);
		}
		// The guest's dig click did not change the flag.
		assertEquals("false", a.articleInfo.getIsDig());

		a.commentButton.performClick();
		// The comment screen is started with the intent the article screen sent.
		CommentDetaileActivity c = start(CommentDetaileActivity.class, started(CommentDetaileActivity.class));
		c.commentButton.performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// No reply dialog is created for a guest.
		assertEquals(null, c.replyDialog);
	}

	static int indexOf(ArticleDetailsActivity a, String commentId) {
		// Throws an AssertionError, rather than returning -1, when the id is absent.
		for (int i = 0; i < a.comments.size(); i++)
			if (a.comments.get(i).getCommentId().equals(commentId))
				return i;
		throw new AssertionError("no comment " + commentId);
	}

	static View rowView(ListView list, int position) {
		// A null convertView makes the adapter build a new row on each call; the row is not
		// attached to the list.
		return list.getAdapter().getView(position, null, list);
	}

	static int commentDigs(User user, String articleId, String commentId) throws Exception {
		// pageSize 1000, so a single page holds every comment of the article.
		JSONArray l = call("getAllCommentAndSubByArticleId", new JSONObject().put("articleId", articleId)
				.put("memberId", user.getMemberId()).put("page", 1).put("pageSize", 1000)).getJSONArray("allCommentList");
		for (int i = 0; i < l.length(); i++)
			if (l.getJSONObject(i).getString("commentId").equals(commentId))
				return l.getJSONObject(i).getInt("digNum");
		throw new AssertionError("no comment " + commentId);
	}
}
