/*
 * Drives the account screens end to end against the backend. Each test creates a fresh mobile or
 * social account, types into fields, and clicks by id or by visible text. It then waits on the
 * main looper for a started activity or a toast. Results are checked in the UI, in the "userInfo"
 * preferences, and by reading the backend back through call and login. SMS codes come from the
 * backend's inbox URL, and social accounts set on UMServiceFactory are forgotten after each test.
 */
package com.vellafen.cloudsay.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.activity.ForgetPwdActivity;
import com.vellafen.cloudsay.activity.ForgetPwdPCActivity;
import com.vellafen.cloudsay.activity.LoginActivity;
import com.vellafen.cloudsay.activity.LoginTelActivity;
import com.vellafen.cloudsay.activity.MainActivity;
import com.vellafen.cloudsay.activity.PerfectDataActivity;
import com.vellafen.cloudsay.activity.RecommendHotPersonActivity;
import com.vellafen.cloudsay.activity.RegisterActivity;
import com.vellafen.cloudsay.activity.UserAgreementActivity;
import com.vellafen.cloudsay.common.Md5Util;
import com.vellafen.cloudsay.model.User;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Account screens: phone and social login, register, forgotten and changed password, profile, recommendations. */
public class AccountTest extends AppTestBase {

	/**
	 * Shared by all tests; random numbers keep each test's members apart from the others'.
	 */
	private static final Random RND = new Random();

	@After
	public void forgetAccounts() {
		UMServiceFactory.clearAccounts();
	}

	private static String freshMobile() {
		// "139" plus eight zero-padded digits: nextInt giving 4521 yields "13900004521", always
		// eleven characters.
		return "139" + String.format("%08d", RND.nextInt(100000000));
	}

	/** Bytes of a GET, as the phone's inbox or an image download. */
	private static byte[] get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Any status other than 200 fails the test before the body is read.
		assertEquals(200, c.getResponseCode());
		InputStream in = c.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// read returns -1 at end of stream; each chunk of up to 4096 bytes is appended.
		for (int n; (n = in.read(b)) != -1;)
			out.write(b, 0, n);
		return out.toByteArray();
	}

	private static String sms(String mobile) throws Exception {
		// The whole inbox body, decoded as UTF-8, is used as the verification code.
		return new String(get("http://api.app.example/sms/" + mobile), "UTF-8");
	}

	/** Registers a new phone member through the backend; returns its mobile. */
	private static String newMember(String password) throws Exception {
		String mobile = freshMobile();
		// Results are ignored here; a failed registration shows up later, when login for this
		// mobile throws.
		call("sendMobileCode", new JSONObject().put("mobile", mobile));
		call("registerMember", new JSONObject().put("mobile", mobile).put("password", Md5Util.encryptMd5(password))
				.put("code", sms(mobile)));
		return mobile;
	}

	private static Intent awaitStarted() throws Exception {
		// A one-element array, because the lambda can only capture effectively final locals.
		final Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = nextStarted()) != null);
		return next[0];
	}

	private static String awaitToast(final String text) throws Exception {
		// Only the newest toast is compared; if a matching toast is followed by another, the wait
		// runs on until the timeout.
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		return text;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** The view showing the given text (buttons the layouts give no id). */
	private static View withText(View v, String text) {
		// Depth-first in child order. The first TextView (buttons included, since Button extends
		// TextView) with exactly this text wins; otherwise the result is null.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static void clickText(Activity a, String text) {
		// Throws a NullPointerException when no view shows the text.
		withText(a.getWindow().getDecorView(), text).performClick();
	}

	private static SharedPreferences userInfo() {
		// Mode 0 is MODE_PRIVATE; the app keeps its "user" JSON and "loginMethod" in this file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
	}

	private static void assertStarted(Class<?> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void phoneLoginSavesTheUserAndOpensMain() throws Exception {
		String mobile = newMember("secret12");
		LoginTelActivity a = start(LoginTelActivity.class, new Intent());
		type(a, R.id.ed_login_tel, mobile);
		type(a, R.id.ed_login_pwd, "secret12");
		click(a, R.id.btn_login_login);
		assertStarted(MainActivity.class, awaitStarted());
		// A second backend login gives the member id to compare with the stored user JSON; the
		// "{}" default makes a missing entry fail on getString.
		String id = login(mobile, "secret12").getMemberId();
		assertEquals(id, new JSONObject(userInfo().getString("user", "{}")).getString("memberId"));
		assertEquals("1", userInfo().getString("loginMethod", ""));
	}

	@Test
	public void phoneLoginRefusesShortOrWrongPassword() throws Exception {
		String mobile = newMember("secret12");
		LoginTelActivity a = start(LoginTelActivity.class, new Intent());
		type(a, R.id.ed_login_tel, mobile);
		type(a, R.id.ed_login_pwd, "12345");
		// Five characters keep the button unclickable, while eight (a wrong password) make it
		// clickable, so the refusal below comes from the server.
		assertFalse(a.findViewById(R.id.btn_login_login).isClickable());
		type(a, R.id.ed_login_pwd, "secret13");
		assertTrue(a.findViewById(R.id.btn_login_login).isClickable());
		click(a, R.id.btn_login_login);
		awaitToast("账号或密码错误");
		// No new activity and no finishing: the screen stays open for another try.
		assertNull(nextStarted());
		assertFalse(a.isFinishing());
	}

	@Test
	public void socialLoginGoesWhereTheAccountLeads() throws Exception {
		String wb = "wb" + System.nanoTime();
		// A first login with this account leads to recommendations and stores method "4".
		UMServiceFactory.setAccount(SHARE_MEDIA.SINA, wb, "微博用户", "m", "http://api.app.example/img/m_1001.png");
		click(start(LoginActivity.class, new Intent()), R.id.img_hmi_wb);
		Intent next = awaitStarted();
		assertStarted(RecommendHotPersonActivity.class, next);
		assertEquals("微博用户", ((User) next.getSerializableExtra("user")).getNickname());
		assertEquals("4", userInfo().getString("loginMethod", ""));
		// the same account again: no longer a first login
		click(start(LoginActivity.class, new Intent()), R.id.img_hmi_wb);
		assertStarted(MainActivity.class, awaitStarted());
		// QQ without a gender: the profile is completed first
		PackageInfo qq = new PackageInfo();
		// Installing a package with this name makes the login screen show img_qq, which is checked
		// right after.
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
		UMServiceFactory.setAccount(SHARE_MEDIA.QQ, "qq" + System.nanoTime(), "企鹅", "", "");
		LoginActivity a = start(LoginActivity.class, new Intent());
		assertEquals(View.VISIBLE, a.findViewById(R.id.img_qq).getVisibility());
		click(a, R.id.img_qq);
		assertStarted(PerfectDataActivity.class, awaitStarted());
		assertEquals("2", userInfo().getString("loginMethod", ""));
		click(start(LoginActivity.class, new Intent()), R.id.tv_tgi_useragreement);
		next = awaitStarted();
		assertStarted(UserAgreementActivity.class, next);
		// The agreement screen is started with the same intent and must not close itself at once.
		assertFalse(start(UserAgreementActivity.class, next).isFinishing());
	}

	@Test
	public void registerWithSmsCodeOpensProfileCompletion() throws Exception {
		String mobile = freshMobile();
		RegisterActivity a = start(RegisterActivity.class, new Intent());
		type(a, R.id.ed_register_tel, mobile);
		final View getCode = a.findViewById(R.id.btn_register_getma);
		getCode.performClick();
		// Waiting until the button turns unclickable gives the request time to reach the backend
		// before the inbox is read.
		idleUntil(() -> !getCode.isClickable());
		type(a, R.id.ed_register_ma, sms(mobile));
		type(a, R.id.ed_register_pwd, "abcd1234");
		click(a, R.id.btn_register_register);
		Intent next = awaitStarted();
		assertStarted(PerfectDataActivity.class, next);
		User user = (User) next.getSerializableExtra("user");
		// The user passed on must be the member that a login with this mobile and password finds.
		assertEquals(login(mobile, "abcd1234").getMemberId(), user.getMemberId());
		assertEquals("1", user.getLoginMethod());
	}

	@Test
	public void registerWithACodeAskedForEarlierNeedsNoNewOne() throws Exception {
		String mobile = freshMobile();
		// The code is requested straight from the backend, so the screen's own button is never
		// pressed.
		call("sendMobileCode", new JSONObject().put("mobile", mobile));
		RegisterActivity a = start(RegisterActivity.class, new Intent());
		type(a, R.id.ed_register_tel, mobile);
		type(a, R.id.ed_register_ma, sms(mobile));
		type(a, R.id.ed_register_pwd, "abcd1234");
		click(a, R.id.btn_register_register);
		assertStarted(PerfectDataActivity.class, awaitStarted());
	}

	@Test
	public void registerRefusesShortPasswordAndWrongCode() throws Exception {
		String mobile = freshMobile();
		RegisterActivity a = start(RegisterActivity.class, new Intent());
		type(a, R.id.ed_register_tel, mobile);
		final View getCode = a.findViewById(R.id.btn_register_getma);
		getCode.performClick();
		idleUntil(() -> !getCode.isClickable());
		String code = sms(mobile);
		type(a, R.id.ed_register_ma, code);
		// Seven characters, one short of the lower bound the toast names.
		type(a, R.id.ed_register_pwd, "abc1234");
		click(a, R.id.btn_register_register);
		awaitToast("密码为8-15位");
		// This picks a wrong code that can never equal the real one: "111111" when the real code
		// is "000000", else "000000".
		type(a, R.id.ed_register_ma, code.equals("000000") ? "111111" : "000000");
		type(a, R.id.ed_register_pwd, "abcd1234");
		click(a, R.id.btn_register_register);
		awaitToast("验证码错误");
		assertNull(nextStarted());
	}

	@Test
	public void forgottenPasswordIsResetWithSmsCode() throws Exception {
		String mobile = newMember("oldpass1");
		ForgetPwdActivity a = start(ForgetPwdActivity.class, new Intent());
		type(a, R.id.ed_forget_tel, mobile);
		final View getCode = a.findViewById(R.id.btn_forget_getma);
		getCode.performClick();
		idleUntil(() -> !getCode.isClickable());
		type(a, R.id.ed_forget_ma, sms(mobile));
		// Six characters, fewer than registration accepts.
		type(a, R.id.ed_forget_pwd, "newpw1");
		// six characters are enough, whichever field was edited last
		type(a, R.id.ed_forget_tel, mobile);
		assertTrue(a.findViewById(R.id.btn_forget_forget).isClickable());
		click(a, R.id.btn_forget_forget);
		assertStarted(LoginTelActivity.class, awaitStarted());
		// login throws when the backend refuses, so this line asserts that the new password works.
		login(mobile, "newpw1");
	}

	@Test
	public void forgottenPasswordRefusesUnknownPhoneAndWrongCode() throws Exception {
		ForgetPwdActivity a = start(ForgetPwdActivity.class, new Intent());
		type(a, R.id.ed_forget_tel, freshMobile());
		// No wait on the button here; for an unregistered number the refusal arrives as a toast.
		click(a, R.id.btn_forget_getma);
		awaitToast("该手机号未注册");
		String mobile = newMember("oldpass1");
		// The same screen is reused with a registered number.
		type(a, R.id.ed_forget_tel, mobile);
		final View getCode = a.findViewById(R.id.btn_forget_getma);
		getCode.performClick();
		idleUntil(() -> !getCode.isClickable());
		type(a, R.id.ed_forget_ma, sms(mobile).equals("000000") ? "111111" : "000000");
		type(a, R.id.ed_forget_pwd, "newpass1");
		click(a, R.id.btn_forget_forget);
		awaitToast("验证码错误");
		assertNull(nextStarted());
		// The old password must still work after the failed reset.
		login(mobile, "oldpass1");
	}

	@Test
	public void changePasswordNeedsTheOldOne() throws Exception {
		String mobile = newMember("oldpass1");
		// as the settings screen's ForgetPwdClickListener starts it
		ForgetPwdPCActivity a = start(ForgetPwdPCActivity.class,
				new Intent().putExtra("memberId", login(mobile, "oldpass1").getMemberId()));
		type(a, R.id.ed_forgetpc_pwd1, "oldpass2");
		type(a, R.id.ed_forgetpc_pwd2, "newpass2");
		click(a, R.id.btn_forgetpc_forget);
		awaitToast("原密码错误");
		assertFalse(a.isFinishing());
		type(a, R.id.ed_forgetpc_pwd1, "oldpass1");
		click(a, R.id.btn_forgetpc_forget);
		// Finishing is the only sign of success on screen; the backend login afterwards confirms
		// the change.
		idleUntil(() -> a.isFinishing());
		login(mobile, "newpass2");
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void profileCompletionUploadsAvatarThenOpensRecommendations() throws Exception {
		User user = login(newMember("abcd1234"), "abcd1234");
		PerfectDataActivity a = start(PerfectDataActivity.class, new Intent().putExtra("user", user));
		ShadowActivity shadow = shadowOf(a);
		click(a, R.id.img_perfect_tx);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		// The picker is also queued as a plain started activity; popping it here keeps
		// awaitStarted from returning it later.
		nextStarted();
		assertEquals(1, pick.requestCode);
		Uri picked = Uri.parse("content://com.example.gallery/images/7");
		// the gallery's answer: one row holding the picked file's path
		shadowOf(a.getContentResolver()).setCursor(picked, new BaseCursor() {
			public boolean moveToFirst() {
				return true;
			}

			public int getColumnIndex(String column) {
				return 0;
			}

			public String getString(int column) {
				return "/sdcard/DCIM/pick.jpg";
			}

			public void close() {
			}
		});
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		nextStarted();
		assertEquals(3, crop.requestCode);
		// a crop app that saved to the given output file answers without data
		shadow.callOnActivityResult(3, Activity.RESULT_OK, null);
		Bitmap photo = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(30, 150, 60));
		// A solid green 160×160 bitmap, so showsColour can later find the same colour in the
		// avatar view.
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		type(a, R.id.ed_perfect_nickname, "新昵称");
		type(a, R.id.ed_perfect_desc, "一句简介");
		// The girl button is expected to give sex "2".
		click(a, R.id.radio_girl);
		clickText(a, "完成");
		Intent next = awaitStarted();
		assertStarted(RecommendHotPersonActivity.class, next);
		User done = (User) next.getSerializableExtra("user");
		assertEquals("新昵称", done.getNickname());
		assertEquals("2", done.getSex());
		// The uploaded avatar's URL names the member; the message shows the actual URL on failure.
		assertTrue(done.getHeadPic(), done.getHeadPic().contains("/img/m_" + user.getMemberId() + "_"));
		assertTrue(get(done.getHeadPic()).length > 0);
		assertTrue(showsColour(a.findViewById(R.id.img_perfect_tx), Color.rgb(30, 150, 60)));
		assertEquals("1", userInfo().getString("loginMethod", ""));
		JSONObject detail = call("getMemberDetail", new JSONObject().put("memberId", user.getMemberId()));
		assertEquals("一句简介", detail.getString("desc"));
		assertEquals("2", detail.getString("sex"));
	}

	@Test
	public void profileCompletionNeedsSexAndShowsServerErrors() throws Exception {
		// Member id "0" with an empty sex: the local sex check fires first, then the server's
		// refusal.
		User stranger = new User("0", "", "1", "", "1", "", "");
		PerfectDataActivity a = start(PerfectDataActivity.class, new Intent().putExtra("user", stranger));
		type(a, R.id.ed_perfect_nickname, "无名");
		clickText(a, "完成");
		awaitToast("请选择性别");
		click(a, R.id.radio_boy);
		clickText(a, "完成");
		awaitToast("请先登录");
		assertNull(nextStarted());
	}

	@Test
	public void recommendedPeopleAreFollowedTogether() throws Exception {
		User user = login(newMember("abcd1234"), "abcd1234");
		RecommendHotPersonActivity a = start(RecommendHotPersonActivity.class, new Intent().putExtra("user", user));
		final ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
		// The pager fills only after the recommendations load, and at least one page view must
		// exist before it is read.
		idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
		assertEquals(3, pager.getAdapter().getCount());
		View page = pager.getChildAt(0);
		String skipped = ((TextView) page.findViewById(R.id.tv_reci_nickname)).getText().toString();
		// Toggling this page's follow button leaves its person out of the one-click follow.
		page.findViewById(R.id.btn_reci_isgz).performClick();
		clickText(a, "一键关注");
		assertStarted(MainActivity.class, awaitStarted());
		JSONArray stars = call("getRecommendStar", new JSONObject()).getJSONArray("recommendHotMembers");
		for (int i = 0; i < stars.length(); i++) {
			JSONObject star = stars.getJSONObject(i);
			JSONObject detail = call("getHotMemberDetail", new JSONObject().put("hotMemberId", star.getString("memberId"))
					.put("memberId", user.getMemberId()));
			// Every recommended person except the skipped one must now be followed; the nickname
			// labels a failure.
			assertEquals(star.getString("nickname"), !star.getString("nickname").equals(skipped),
					detail.getString("isCared").equals("true"));
		}
	}
}
