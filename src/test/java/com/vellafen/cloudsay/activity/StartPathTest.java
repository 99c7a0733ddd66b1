/*
 * Walks the launch path under Robolectric. It covers the guide pager on a first start, the
 * "guidePage"/"page" preference that skips the guide later, the splash screen that hands over to
 * the home screen, and the home screen's first hotspot request. Each test starts one activity and
 * only inspects the intent it starts next.
 */
package com.vellafen.cloudsay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;

import host.AppHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start path: guide pages on the first start, then the splash, then the home screen. */
public class StartPathTest extends AppTestBase {

	@Test
	public void firstStartShowsGuidePagesAndLastPageOpensSplash() throws Exception {
		GuidePageActivity guide = start(GuidePageActivity.class, new Intent());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Opening the guide records the flag at once, so a later start skips the guide even if its
		// pages were never finished.
		assertEquals("yes", guide.getSharedPreferences("guidePage", 0).getString("page", ""));

		// Three swipes move from page 0 to page 3, the last of 4; reaching it starts the splash
		// and finishes the guide.
		for (int page = 1; page < 4; page++) {
			AppHost.swipe(pager);
		}
		assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void laterStartGoesStraightToSplash() {
		// With the flag already saved, the guide forwards to the splash straight away.
		RuntimeEnvironment.getApplication().getSharedPreferences("guidePage", 0).edit().putString("page", "yes").commit();
		GuidePageActivity guide = start(GuidePageActivity.class, new Intent());
		assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void splashOpensHomeScreen() throws Exception {
		StartActivity splash = start(StartActivity.class, new Intent());
		final Intent[] next = new Intent[1];
		// the splash thread starts the home screen, then finishes the splash
		idleUntil(() -> (next[0] != null || (next[0] = nextStarted()) != null) && splash.isFinishing());
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
	}

	@Test
	public void homeScreenFirstRequestGetsTheSeededHotspots() throws Exception {
		final MainActivity home = start(MainActivity.class, new Intent());
		idleUntil(() -> home.hotspots.size() == 3);
		assertEquals("101", home.hotspots.get(0).getHotspotId());
		assertEquals("103", home.hotspots.get(2).getHotspotId());
	}
}
