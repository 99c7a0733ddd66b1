/*
 * Checks my page against the backend. A fresh member is seeded with one favourite, one joined
 * group and one followed member, and the page's three counters and three tab lists must each show
 * one. It also covers unfollowing from the followed tab and the pull-down refresh after it.
 * openMyPage, freshMember and text are package-visible so SettingTest reuses them.
 */
package com.vellafen.cloudsay.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.activity.MessageCenterActivity;
import com.vellafen.cloudsay.activity.PersonalCenterActivity;
import com.vellafen.cloudsay.activity.SettingActivity;
import com.vellafen.cloudsay.model.HotMember;
import com.vellafen.cloudsay.model.User;

import org.json.JSONObject;
import org.junit.Test;

/** My page: the server's counts, the three tabs, and unfollowing from the followed tab. */
public class PersonalCenterTest extends AppTestBase {

	@Test
	public void showsServerCountsAndEachTabsFirstPage() throws Exception {
		User user = freshMember("2");
		String id = user.getMemberId();
		call("favoriteArticle", new JSONObject().put("memberId", id).put("articleId", "2001"));
		call("joinTalkGroup", new JSONObject().put("memberId", id).put("topicId", "3001"));
		call("followMember", new JSONObject().put("memberId", id).put("authorMemberId", "1002"));
		PersonalCenterActivity page = openMyPage(user);
		// Each counter shows the server's count of one, not a count made on the device.
		assertEquals("1", text(page, R.id.tv_per_center_sc));
		assertEquals("1", text(page, R.id.tv_per_center_tlz));
		assertEquals("1", text(page, R.id.tv_per_center_ygz));

		ListView favorites = (ListView) page.findViewById(R.id.lv_sc);
		ListView groups = (ListView) page.findViewById(R.id.lv_tlz);
		ListView followed = (ListView) page.findViewById(R.id.lv_ygz);
		// rows subtracts the header, and the followed tab's first item sits at position 1 after
		// it: member 1002, followed above.
		idleUntil(() -> rows(favorites) == 1 && rows(groups) == 1 && rows(followed) == 1);
		assertEquals("周以恒", ((HotMember) followed.getItemAtPosition(1)).getNickname());

		page.findViewById(R.id.btn_pc_setting).performClick();
		Intent next = nextStarted();
		assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(id, ((User) next.getSerializableExtra("user")).getMemberId());
		page.findViewById(R.id.btn_pc_msg).performClick();
		assertEquals(MessageCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void unfollowInFollowedTabLeavesItAfterPullDown() throws Exception {
		User user = freshMember("2");
		call("followMember", new JSONObject().put("memberId", user.getMemberId()).put("authorMemberId", "1003"));
		PersonalCenterActivity page = openMyPage(user);
		// Clicking tv_guid3 brings up the followed tab before its list is read; the idle lets that
		// switch and its load run.
		page.findViewById(R.id.tv_guid3).performClick();
		idleFor(500);
		ListView followed = (ListView) page.findViewById(R.id.lv_ygz);
		idleUntil(() -> rows(followed) == 1);

		// Clicking the button in row 1 unfollows member 1003; the wait polls the backend until its
		// follow list is empty.
		followed.getAdapter().getView(1, null, followed).findViewById(R.id.btn_hmi_ygz).performClick();
		JSONObject q = new JSONObject().put("memberId", user.getMemberId());
		idleUntil(() -> call("getFollowHotMember", q).getJSONArray("followHotMembers").length() == 0);

		pullDown((AbPullToRefreshView) page.findViewById(R.id.lv_ygz).getParent());
		// The empty text is found two levels above the list; the pull view is the list's direct
		// parent.
		TextView empty = (TextView) ((View) followed.getParent().getParent()).findViewById(R.id.tv_msg_guione);
		idleUntil(() -> rows(followed) == 0 && empty.getVisibility() == View.VISIBLE);
		assertEquals("暂无关注的红人", empty.getText().toString());
	}

	/** Opens my page as the home screen does and waits for the member detail. */
	static PersonalCenterActivity openMyPage(User user) throws Exception {
		PersonalCenterActivity page = start(PersonalCenterActivity.class,
				new Intent().putExtra("user", user).putExtra("readMessage", "0"));
		// The wait ends once the followed list exists, and a short idle follows. Because
		// "readMessage" is "0", the unread badge must stay hidden.
		idleUntil(() -> page.findViewById(R.id.lv_ygz) != null);
		idleFor(200);
		assertEquals(View.GONE, page.findViewById(R.id.tv_pc_msg).getVisibility());
		return page;
	}

	/** A fresh member through a social login; loginMethod as the app saves it ("1" phone). */
	static User freshMember(String loginMethod) throws Exception {
		User user = socialMember("测试用户");
		// The login method is kept in the user's token field; SettingTest relies on "1" for a
		// phone login and any other value for a social one.
		user.setToken(loginMethod);
		return user;
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int rows(ListView list) {
		// The adapter count includes the header views, so subtracting them leaves the data rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	/** Drags the list down from its top, as a finger would. */
	private static void pullDown(AbPullToRefreshView pull) {
		// The drag starts 20% down the pull view and moves 300 px down.
		float y = pull.getHeight() * 0.2f;
		drag(pull, y, y + 300, 10, 110);
	}
}
