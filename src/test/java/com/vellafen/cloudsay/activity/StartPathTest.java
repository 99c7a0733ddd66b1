package com.vellafen.cloudsay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start path: guide pages on the first start, then the splash, then the home screen. */
public class StartPathTest extends AppTestBase {

	@Test
	public void firstStartShowsGuidePagesAndLastPageOpensSplash() throws Exception {
		GuidePageActivity guide = start(GuidePageActivity.class, new Intent());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("yes", guide.getSharedPreferences("guidePage", 0).getString("page", ""));

		for (int page = 1; page < 4; page++) {
			swipe(pager);
			settle(pager);
		}
		assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void laterStartGoesStraightToSplash() {
		RuntimeEnvironment.getApplication().getSharedPreferences("guidePage", 0).edit().putString("page", "yes").commit();
		GuidePageActivity guide = start(GuidePageActivity.class, new Intent());
		assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void splashOpensHomeScreen() throws Exception {
		StartActivity splash = start(StartActivity.class, new Intent());
		final Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = nextStarted()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeScreenFirstRequestGetsTheSeededHotspots() throws Exception {
		final MainActivity home = start(MainActivity.class, new Intent());
		idleUntil(() -> home.hotspots.size() == 3);
		assertEquals("101", home.hotspots.get(0).getHotspotId());
		assertEquals("103", home.hotspots.get(2).getHotspotId());
	}

	/** Lets the pager's page animation run to its end, as the frames drawn on a device would. */
	private static void settle(ViewPager pager) throws InterruptedException {
		for (int frame = 0; frame < 40; frame++) {
			idleFor(16);
			pager.computeScroll();
		}
	}

	/** Drags the pager one page to the left, as a finger would. */
	private static void swipe(ViewPager pager) {
		float y = pager.getHeight() / 2f;
		float from = pager.getWidth() * 0.9f;
		long down = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
					from - pager.getWidth() * 0.08f * i, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP,
				from - pager.getWidth() * 0.8f, y, 0));
	}
}
