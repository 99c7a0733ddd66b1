/*
 * Robolectric tests for three information pages: the daily sentence page opened from the home
 * screen's bottom image, and the common-problems and about-us pages opened from settings rows. The
 * ConnectivityManager is fetched before each test so a test can take the network away and restore
 * it through its shadow. FAQ rows are checked against the server's question list. Sharing is
 * checked through the share recorded for SHARE_MEDIA.SINA.
 */
package com.vellafen.cloudsay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Daily sentence (from the home screen), common problems and about us (from settings). */
public class InfoPagesTest extends AppTestBase {

	/**
	 * Set in connectivity() before every test; its shadow controls whether the app sees a network.
	 */
	private ConnectivityManager cm;

	@Before
	public void connectivity() {
		cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Test
	public void dailySentenceLoadsPageAndSharesTheSentence() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.img_main_bottom).performClick();
		final DailySentenceActivity page = start(DailySentenceActivity.class, nextStarted());
		WebView web = (WebView) page.findViewById(R.id.webView1);
		// The page URL loads at once, while sentence fills in asynchronously.
		assertEquals("http://api.appserver.example/h5/p", shadowOf(web).getLastLoadedUrl());
		idleUntil(() -> page.sentence != null);
		// After the page reports finished, no fragment tagged dialog may remain.
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://api.appserver.example/h5/p");
		idleFor(50);
		assertNull(page.getFragmentManager().findFragmentByTag("dialog"));

		// Clears recorded shares so getLastShare sees only this click. The share must carry
		// today's prefaceId in its target URL and the sentence content as its title.
		UMServiceFactory.clearShares();
		byText(page, "分享").performClick();
		JSONObject today = call("getPreface", new JSONObject());
		UMServiceFactory.ShareRecord share = UMServiceFactory.getLastShare(SHARE_MEDIA.SINA);
		assertEquals("http://api.app.example/h5/ps/" + today.getString("prefaceId"), share.targetUrl);
		assertEquals(today.getString("content"), share.title);
	}

	@Test
	public void commonProblemsListTheSeededQuestions() throws Exception {
		CommonProblemActivity page = start(CommonProblemActivity.class, fromSettings(R.id.lin_setting_problem));
		ListView list = (ListView) page.findViewById(R.id.lv_comm_pro);
		idleUntil(() -> list.getAdapter() != null);
		assertShowsQuestions(list);
	}

	@Test
	public void commonProblemsRetryAfterStartingOffline() throws Exception {
		// Keeps the real network info to restore later. A null active network means the page
		// starts offline, with the retry view shown and the content hidden.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		CommonProblemActivity page = start(CommonProblemActivity.class, new Intent());
		View retry = page.findViewById(R.id.lin_wifi);
		ListView list = (ListView) page.findViewById(R.id.lv_comm_pro);
		assertEquals(View.VISIBLE, retry.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.rel_wifi).getVisibility());

		// Retrying while still offline loads nothing, so the adapter stays null. Once online,
		// retry loads the list and swaps the two views back.
		retry.performClick();
		idleFor(300);
		assertNull(list.getAdapter());

		shadowOf(cm).setActiveNetworkInfo(online);
		retry.performClick();
		idleUntil(() -> list.getAdapter() != null);
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.rel_wifi).getVisibility());
		assertShowsQuestions(list);
	}

	@Test
	public void aboutUsOpensAndItsBackControlClosesIt() throws Exception {
		AboutUsActivity page = start(AboutUsActivity.class, fromSettings(R.id.lin_setting_about));
		assertTrue(byText(page, "关于我们").isShown());
		byText(page, "返回").performClick();
		assertTrue(page.isFinishing());
	}

	/** The intent the settings screen starts when its row is clicked. */
	private Intent fromSettings(int row) throws Exception {
		// Settings is started with a logged-in user extra. The clicked row's intent is returned so
		// start can launch the target page.
		Intent intent = new Intent().putExtra("user", login("13800000001", "test1234"));
		start(SettingActivity.class, intent).findViewById(row).performClick();
		return nextStarted();
	}

	private static void assertShowsQuestions(ListView list) throws Exception {
		JSONArray faq = call("getQuestionList", new JSONObject().put("page", "1")).getJSONArray("questionList");
		assertEquals(faq.length(), list.getAdapter().getCount());
		for (int i = 0; i < faq.length(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Rows number questions from 1 and indent each answer with six spaces.
			assertEquals((i + 1) + "." + faq.getJSONObject(i).getString("questionDesc"),
					((TextView) row.findViewById(R.id.tv_problem_title)).getText().toString());
			assertEquals("      " + faq.getJSONObject(i).getString("answer"),
					((TextView) row.findViewById(R.id.tv_problem_anwser)).getText().toString());
		}
	}

	private static View byText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches any view whose text contains the string. The first match is
		// returned, so an absent text fails with an index error.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}
}
