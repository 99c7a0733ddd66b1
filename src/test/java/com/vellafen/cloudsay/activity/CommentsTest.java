/*
 * Robolectric tests for the comment list of one fixed article and for the reply list of a single
 * comment, run against the backend that call reaches. Helpers post comments through addComment and
 * read pages straight from the server, so each test can compute the counts and the order it
 * expects. Other helpers open the list from the article screen, type into the reply popup and
 * drive PullToRefreshLayout with drags. Each test seeds its data first, then opens the screen and
 * waits with idleUntil or idleFor for the loads. Last, it compares the activity's fields and views
 * with the server's answer.
 */
package com.vellafen.cloudsay.activity;

import static com.vellafen.cloudsay.activity.ArticleDetailsTest.open;
import static com.vellafen.cloudsay.activity.ArticleDetailsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.PullToRefreshLayout;
import com.vellafen.cloudsay.model.Topic;
import com.vellafen.cloudsay.model.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** All comments of an article (CommentDetaileActivity) and the replies to one (CommentSonDetaileActivity). */
public class CommentsTest extends AppTestBase {

	/**
	 * All posts and reads in this class target this one article, so the tests share its counts and
	 * order. For that reason they compare against the server's current count rather than fixed
	 * totals.
	 */
	static final String ARTICLE = "2006";

	/**
	 * Posts as the user on ARTICLE with target type A and returns the new id. A non-null parentId
	 * is sent as commentId, which turns the post into a reply to that comment.
	 */
	static String add(User user, String content, String parentId) throws Exception {
		JSONObject q = new JSONObject().put("memberId", user.getMemberId()).put("targetId", ARTICLE)
				.put("targetType", "A").put("content", content);
		// JSONObject.put returns the same object, so the reply branch only adds commentId to q.
		return call("addComment", parentId == null ? q : q.put("commentId", parentId)).getString("commentId");
	}

	/**
	 * Fetches one ten-item page of op keyed by key (articleId or commentId), the same size as the
	 * pages the screens load, so the two can be compared row for row.
	 */
	static JSONObject page(String op, String key, String id, int page) throws Exception {
		return call(op, new JSONObject().put(key, id).put("page", page).put("pageSize", "10"));
	}

	/** The comment list, reached from the article's "all comments" button. */
	static CommentDetaileActivity openComments(User user) throws Exception {
		// The comment list is reached only through the article screen's button. started returns
		// the intent that click recorded, and start launches it.
		ArticleDetailsActivity a = open(user, ARTICLE);
		a.commentButton.performClick();
		final CommentDetaileActivity c = start(CommentDetaileActivity.class, started(CommentDetaileActivity.class));
		// The wait ends once the title shows the comment count, which the tests take as the first
		// page having arrived.
		idleUntil(() -> c.titleView.getText().toString().endsWith("条评论"));
		return c;
	}

	/** Types into the reply popup the input button opens and confirms it. */
	static void type(Button input, PopupWindow popup, String text) throws Exception {
		((EditText) popup.getContentView().findViewById(R.id.ed_content)).setText(text);
		// Sending copies the popup text into the input button. The short idle lets the work queued
		// by the click run before the button text is checked.
		popup.getContentView().findViewById(R.id.btn_reply_send).performClick();
		idleFor(100);
		assertEquals(text, input.getText().toString());
	}

	/** A finger drag on the layout: positive dy pulls down, negative pulls up. */
	static void pull(PullToRefreshLayout layout, float dy) throws Exception {
		// The drag starts at the layout's vertical centre and ends dy pixels away.
		float y = layout.getHeight() / 2f;
		drag(layout, y, y + dy, 20, 220);
	}

	static void pullUpAtBottom(ScrollView scroll, PullToRefreshLayout layout) throws Exception {
		// ScrollView.scrollTo clamps to the largest offset, so scrolling by the child's full
		// height lands at the bottom. The upward drag then acts as a load-more gesture.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		idleFor(50);
		pull(layout, -300);
	}

	@Test
	public void allCommentsLoadRefreshAndPageToTheEnd() throws Exception {
		User user = socialMember("读者");
		// Eleven fresh comments guarantee at least two pages on the shared article.
		for (int i = 0; i < 11; i++)
			add(user, "第" + i + "条", null);
		final CommentDetaileActivity c = openComments(user);
		// The server's first page gives the total and the newest-first order the screen must
		// match.
		JSONObject first = page("getAllCommentAndSubByArticleId", "articleId", ARTICLE, 1);
		int total = first.getInt("allCommentCount");
		assertEquals(10, c.comments.size());
		assertEquals(first.getJSONArray("allCommentList").getJSONObject(0).getString("commentId"),
				c.comments.get(0).getCommentId());
		assertEquals(total + "条评论", c.titleView.getText().toString());

		// A comment from another member appears only after a pull-down refresh. The refresh must
		// reset the list to one page of ten, put the new comment on top and raise the count by
		// one.
		final String id = add(socialMember("读者"), "刷新后可见", null);
		idleFor(1500);
		pull(c.refreshLayout, 300);
		idleUntil(() -> c.comments.size() == 10 && c.comments.get(0).getCommentId().equals(id));
		assertEquals(total + 1 + "条评论", c.titleView.getText().toString());

		// A page size of 1000 fetches every top-level comment at once, so n is the full length the
		// paged list must reach.
		JSONObject all = call("getAllCommentAndSubByArticleId", new JSONObject().put("articleId", ARTICLE)
				.put("page", 1).put("pageSize", 1000));
		final int n = all.getJSONArray("allCommentList").length();
		// Ceiling division: for n = 23, pages = (23 + 9) / 10 = 3.
		int pages = (n + 9) / 10;
		for (int p = 2; p <= pages; p++) {
			// Each pull-up appends one page, so after page p the list holds p * 10 rows, capped at
			// n. With n = 23, page 2 gives 20 and page 3 gives 23.
			final int expected = Math.min(n, p * 10);
			idleFor(1500);
			pullUpAtBottom(c.scrollView, c.refreshLayout);
			idleUntil(() -> c.comments.size() == expected);
		}
		// One more pull-up past the last page must load nothing: currentPage stays at pages and
		// the list at n.
		idleFor(1500);
		pullUpAtBottom(c.scrollView, c.refreshLayout);
		idleFor(2000);
		assertEquals(pages, c.currentPage);
		assertEquals(n, c.comments.size());
	}

	@Test
	public void commentsTypedInThePopupAreSentListedAndCounted() throws Exception {
		final User user = socialMember("读者");
		final CommentDetaileActivity c = openComments(user);
		int count = page("getAllCommentAndSubByArticleId", "articleId", ARTICLE, 1).getInt("allCommentCount");
		// Each round opens the popup from the input button, types and sends. The new comment must
		// then lead the list, and the title count must rise by one.
		for (final String text : new String[] { "写得真好", "再说一句" }) {
			c.commentButton.performClick();
			type(c.commentButton, c.replyDialog, text);
			c.repChatButton.performClick();
			idleUntil(() -> c.comments.size() > 0 && c.comments.get(0).getContent().equals(text));
			assertEquals(++count + "条评论", c.titleView.getText().toString());
		}
		// A successful send clears the input.
		assertEquals("", c.commentButton.getText().toString());
		// The server's newest comment must be the one the screen shows first, posted by this
		// member with the last text.
		JSONObject top = page("getAllCommentAndSubByArticleId", "articleId", ARTICLE, 1)
				.getJSONArray("allCommentList").getJSONObject(0);
		assertEquals(c.comments.get(0).getCommentId(), top.getString("commentId"));
		assertEquals(user.getMemberId(), top.getString("memberId"));
		assertEquals("再说一句", top.getString("content"));
	}

	@Test
	public void commentRowsListTheirFirstRepliesAndLinkTheRest() throws Exception {
		User author = socialMember("读者"), replier = socialMember("读者");
		// The five-reply comment is posted before the two-reply one, so the list (newest first)
		// shows the two-reply row at 0 and the five-reply row at 1.
		String five = add(author, "五条回复", null);
		for (int i = 0; i < 5; i++)
			add(replier, "多" + i, five);
		String two = add(author, "两条回复", null);
		add(replier, "少0", two);
		add(replier, "少1", two);
		CommentDetaileActivity c = openComments(replier);
		View twoRow = c.commentList.getAdapter().getView(0, null, c.commentList);
		View fiveRow = c.commentList.getAdapter().getView(1, null, c.commentList);

		ListView replies = (ListView) twoRow.findViewById(R.id.lv_son_comment);
		assertEquals(2, replies.getAdapter().getCount());
		assertTrue(replies.isShown());
		assertFalse(twoRow.findViewById(R.id.btn_artivled_sonpl).isShown());
		replies = (ListView) fiveRow.findViewById(R.id.lv_son_comment);
		// A row lists at most three replies. The five-reply row shows three and links to the other
		// 5 - 3 = 2, while the two-reply row shows both and hides the link.
		assertEquals(3, replies.getAdapter().getCount());
		assertTrue(replies.isShown());
		TextView more = (TextView) fiveRow.findViewById(R.id.btn_artivled_sonpl);
		assertTrue(more.isShown());
		assertTrue(more.getText().toString(), more.getText().toString().endsWith("查看更多2条评论"));
		// The link opens the reply screen with the parent comment passed as the hotComment extra.
		more.performClick();
		assertEquals(five, ((Topic) started(CommentSonDetaileActivity.class).getSerializableExtra("hotComment"))
				.getCommentId());
	}

	@Test
	public void refusedCommentsRepliesAndDigsChangeNothing() throws Exception {
		String parent = add(socialMember("读者"), "有一条回复", null);
		add(socialMember("读者"), "第一条回复", parent);
		// Opened as stranger(), for whom every send below must end in the login toast.
		final CommentDetaileActivity c = openComments(stranger());
		String title = c.titleView.getText().toString();
		c.commentButton.performClick();
		type(c.commentButton, c.replyDialog, "没发出去");
		c.repChatButton.performClick();
		idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		// A refused send keeps the typed text and leaves the count title unchanged.
		assertEquals("没发出去", c.commentButton.getText().toString());
		assertEquals(title, c.titleView.getText().toString());

		View row = c.commentList.getAdapter().getView(0, null, c.commentList);
		TextView zan = (TextView) row.findViewById(R.id.tv_hot_comment_zan);
		ListView replies = (ListView) row.findViewById(R.id.lv_son_comment);
		TextView replyZan = (TextView) replies.getAdapter().getView(0, null, replies).findViewById(R.id.tv_soncomment_zan);
		// Digs by this user must change neither the shown counts nor the isDiged and digged flags,
		// which stay "false".
		String digs = zan.getText().toString(), replyDigs = replyZan.getText().toString();
		zan.performClick();
		replyZan.performClick();
		idleFor(1000);
		assertEquals(digs, zan.getText().toString());
		assertEquals(replyDigs, replyZan.getText().toString());
		assertEquals("false", c.comments.get(0).getIsDiged());
		assertEquals("false", c.comments.get(0).getItems().get(0).getDigged());

		// Clicking the first row opens the reply screen for the comment that has exactly one
		// reply.
		c.commentList.performItemClick(null, 0, 0);
		final CommentSonDetaileActivity s = start(CommentSonDetaileActivity.class, started(CommentSonDetaileActivity.class));
		idleUntil(() -> s.subComments.size() == 1);
		// Clears the earlier toast so the wait below can only be satisfied by a new one from this
		// screen.
		ShadowToast.reset();
		s.replyButton.performClick();
		type(s.replyButton, s.replyDialog, "也没发出去");
		s.repChatButton.performClick();
		idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("也没发出去", s.replyButton.getText().toString());
		assertEquals("1条评论", s.titleView.getText().toString());
	}

	@Test
	public void anEmptyCommentIsRefused() throws Exception {
		User user = socialMember("读者");
		CommentDetaileActivity c = openComments(user);
		int before = page("getAllCommentAndSubByArticleId", "articleId", ARTICLE, 1).getInt("allCommentCount");
		// Sending with nothing typed shows the empty-content toast and posts nothing, so the
		// server count is unchanged.
		c.repChatButton.performClick();
		idleFor(300);
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, page("getAllCommentAndSubByArticleId", "articleId", ARTICLE, 1).getInt("allCommentCount"));
	}

	@Test
	public void repliesPageToTheEndAndAReplyIsAdded() throws Exception {
		User author = socialMember("读者"), replier = socialMember("读者");
		String parent = add(author, "欢迎回复", null);
		// Eleven replies make two pages of ten on the reply screen.
		for (int i = 0; i < 11; i++)
			add(replier, "回复" + i, parent);
		CommentDetaileActivity list = openComments(replier);
		assertEquals(parent, list.comments.get(0).getCommentId());
		list.commentList.performItemClick(null, 0, 0);
		final CommentSonDetaileActivity s = start(CommentSonDetaileActivity.class, started(CommentSonDetaileActivity.class));
		idleUntil(() -> s.subComments.size() == 10);
		assertEquals("11条评论", s.titleView.getText().toString());
		// Replies come newest first, so the last one added, index 10, is on top.
		assertEquals("回复10", s.subComments.get(0).getContent());

		idleFor(1500);
		// The first pull-up loads the eleventh reply. The second finds no more, so currentPage
		// stays 2 and the size stays 11.
		pullUpAtBottom(s.scrollView, s.refreshLayout);
		idleUntil(() -> s.subComments.size() == 11);
		idleFor(1500);
		pullUpAtBottom(s.scrollView, s.refreshLayout);
		idleFor(1500);
		assertEquals(11, s.subComments.size());
		assertEquals(2, s.currentPage);

		// Two replies are sent in turn; the count goes 11, 12, 13 and each new reply moves to the
		// top.
		s.replyButton.performClick();
		type(s.replyButton, s.replyDialog, "我也来说两句");
		s.repChatButton.performClick();
		idleUntil(() -> s.subComments.get(0).getContent().equals("我也来说两句"));
		assertEquals("12条评论", s.titleView.getText().toString());
		s.replyButton.performClick();
		type(s.replyButton, s.replyDialog, "再补一句");
		s.repChatButton.performClick();
		idleUntil(() -> s.subComments.get(0).getContent().equals("再补一句"));
		assertEquals("13条评论", s.titleView.getText().toString());
		JSONArray replies = page("getAllCommentByCommentId", "commentId", parent, 1).getJSONArray("allCommentList");
		assertEquals(s.subComments.get(0).getCommentId(), replies.getJSONObject(0).getString("commentId"));
		assertEquals("再补一句", replies.getJSONObject(0).getString("content"));
		// The parent is still the newest top-level comment, so the server's first row is the
		// parent, and its reply count must now be 13.
		assertTrue(page("getAllCommentAndSubByArticleId", "articleId", ARTICLE, 1).getJSONArray("allCommentList")
				.getJSONObject(0).getString("beReplyCommentCount").equals("13"));
	}
}
