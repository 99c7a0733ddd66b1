/*
 * Before each test it starts BackendServer and turns on background data. Its helpers let tests
 * pump the main looper in real time, start activities, read started intents, and call the backend
 * through CommonUtil.postJsonRequest. Others build logged-in or unknown members, sample a view's
 * centre pixel and replay a vertical drag. Backend helpers return null on an error answer, so
 * building a User from it throws, which tests use as an assertion.
 */
package com.vellafen.cloudsay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import backend.BackendServer;
import host.HostRunner;

import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Callable;

/** Starts the backend replacement and lets the app's background tasks and main looper run. */
@RunWith(HostRunner.class)
public abstract class AppTestBase {

	@Before
	public void startBackend() {
		BackendServer.start();
		// A device has background data on, which BaseApplication.isNetworkAvailable asks for.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
	}

	/**
	 * Runs the main looper until the condition holds (background tasks finish meanwhile). The looper's
	 * clock moves on with real time, so delayed posts and animations run too.
	 */
	protected static void idleUntil(Callable<Boolean> condition) throws Exception {
		// Ten seconds of real time. The condition is checked after each step and before the
		// deadline test, so a condition met on the last step still passes; fail throws an
		// AssertionError.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met in time");
			}
			// The real sleep gives background threads time to post their results before the next
			// looper step.
			Thread.sleep(20);
		}
	}

	/** Runs the main looper for the given time. */
	protected static void idleFor(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start, post-create, resume and visible before
		// returning it.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The activity the app asked to start last, or null. */
	protected static Intent nextStarted() {
		// Robolectric removes the intent it returns, so successive calls yield successive starts.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Asks the backend through the app's transport; returns the "result" object, or null on error. */
	protected static JSONObject call(String op, JSONObject params) throws Exception {
		JSONObject answer = new JSONObject(CommonUtil.postJsonRequest("http://api.app.example/app/" + op, params));
		// The backend answers with an "error" field: "1" means failure, and any other value yields
		// the "result" object.
		return answer.getString("error").equals("1") ? null : answer.getJSONObject("result");
	}

	/** A phone login against the backend, as LoginTelActivity does it. */
	protected static User login(String mobile, String password) throws Exception {
		// The password goes through Md5Util.encryptMd5 before sending, and the login method code
		// "1" is passed to setToken.
		return user(call("userLogin", new JSONObject().put("accountId", mobile)
				.put("password", com.vellafen.cloudsay.common.Md5Util.encryptMd5(password)).put("deviceType", "A")), "1");
	}

	/** A new member through a QQ login, so no other test touches its data. */
	protected static User socialMember(String nickname) throws Exception {
		// A random account id makes every call a first login of a brand-new member; "2" goes to
		// setToken.
		return user(call("userLoginForOpen", new JSONObject().put("accountType", "2")
				.put("accountId", UUID.randomUUID().toString()).put("nickname", nickname).put("sex", "1")
				.put("headPic", "")), "2");
	}

	/** A member the server does not know: it refuses each of its writes. */
	protected static User stranger() {
		return new User("0", "过客", "1", "", "1", "", "1");
	}

	/**
	 * Every listed field must be in the result. A missing one throws a JSONException, and a null
	 * result from a failed call throws a NullPointerException.
	 */
	private static User user(JSONObject r, String loginMethod) throws Exception {
		User user = new User(r.getString("memberId"), r.getString("nickname"), r.getString("type"),
				r.getString("headPic"), r.getString("isPushMsg"), r.getString("title"), r.getString("sex"));
		user.setToken(loginMethod);
		return user;
	}

	/** Whether the view as drawn shows the colour at its centre (a JPEG's small drift allowed). */
	protected static boolean showsColour(View view, int colour) {
		// The view must already be laid out; a zero width or height makes createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		int c = shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
		// This sums the channel differences and ignores alpha. A pixel of (35,145,62) against
		// (30,150,60) gives 5+5+2 = 12, which is under 24, so it matches.
		return Math.abs(Color.red(c) - Color.red(colour)) + Math.abs(Color.green(c) - Color.green(colour))
				+ Math.abs(Color.blue(c) - Color.blue(colour)) < 24;
	}

	/** Drags a finger vertically across the view's middle: a move every 10 ms, lifted at upAfter ms. */
	protected static void drag(View view, float fromY, float toY, int moves, long upAfter) {
		float x = view.getWidth() / 2f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= moves; i++) {
			// Moves are evenly spaced. From 0 to 100 with 4 moves gives y = 25, 50, 75, 100 at
			// t+10 through t+40; with zero moves only down and up are sent.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x,
					fromY + (toY - fromY) * i / moves, 0));
		}
		// Event times are synthetic and the looper clock is not advanced, so upAfter only shapes
		// the gesture's timing as the view sees it.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + upAfter, MotionEvent.ACTION_UP, x, toY, 0));
	}
}
