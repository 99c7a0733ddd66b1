/*
 * Drives the settings screen and the editors it opens. Clicks only queue intents, which the tests
 * start by hand so each editor gets the extras settings built. Results are checked on the backend
 * through getMemberDetail and on the screens still open, since settings and my page must show new
 * values without reopening. The avatar test feeds the picker and crop results through
 * ShadowActivity; the cache and logout tests seed files, cache entries and saved preferences
 * first.
 */
package com.vellafen.cloudsay.profile;

import static com.vellafen.cloudsay.profile.PersonalCenterTest.freshMember;
import static com.vellafen.cloudsay.profile.PersonalCenterTest.openMyPage;
import static com.vellafen.cloudsay.profile.PersonalCenterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.vellafen.cloudsay.AppTestBase;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.activity.ForgetPwdPCActivity;
import com.vellafen.cloudsay.activity.MainActivity;
import com.vellafen.cloudsay.activity.PersonalCenterActivity;
import com.vellafen.cloudsay.activity.SettingActivity;
import com.vellafen.cloudsay.activity.UpdateDescActivity;
import com.vellafen.cloudsay.activity.UpdateNickNameActivity;
import com.vellafen.cloudsay.common.AppConfig;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.User;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

/** Settings: profile edits, avatar upload, cache and log out. */
public class SettingTest extends AppTestBase {

	@Test
	public void nicknameAndDescChangesReachServerAndScreens() throws Exception {
		User user = freshMember("2");
		PersonalCenterActivity page = openMyPage(user);
		SettingActivity settings = openSettings(page);
		// Up to three nanoTime digits make the name differ between runs while staying inside the
		// 2-20 character rule.
		String name = "新昵称" + System.nanoTime() % 1000;

		settings.findViewById(R.id.lin_setting_nickname).performClick();
		UpdateNickNameActivity nameEdit = start(UpdateNickNameActivity.class, nextStarted());
		((EditText) nameEdit.findViewById(R.id.ed_updatenn_name)).setText(name);
		nameEdit.findViewById(R.id.btn_updatenn_save).performClick();
		// An editor finishes only after its save succeeds, so waiting for that comes before the
		// next step.
		idleUntil(nameEdit::isFinishing);
		settings.findViewById(R.id.lin_setting_desc).performClick();
		UpdateDescActivity descEdit = start(UpdateDescActivity.class, nextStarted());
		((EditText) descEdit.findViewById(R.id.ed_updated_desc)).setText("写点什么");
		descEdit.findViewById(R.id.btn_updated_save).performClick();
		idleUntil(descEdit::isFinishing);
		// The extra idle lets settings and my page take in the editors' results before they are
		// read.
		idleFor(100);

		JSONObject server = detail(user);
		assertEquals(name, server.getString("nickname"));
		assertEquals("写点什么", server.getString("desc"));
		assertEquals(name, text(settings, R.id.tv_setting_nickname));
		assertEquals("写点什么", text(settings, R.id.tv_setting_desc));
		assertEquals(name, text(page, R.id.tv_pc_nickname));
		assertEquals("写点什么", text(page, R.id.tv_pc_desc));
		// The saved user in "userInfo" is JSON and must carry the new nickname too, not only the
		// screens.
		String saved = settings.getSharedPreferences("userInfo", 0).getString("user", "");
		assertEquals(name, new JSONObject(saved).getString("nickname"));
	}

	@Test
	public void tooLongNicknameAndDescAreRefused() throws Exception {
		User user = freshMember("2");
		UpdateNickNameActivity nameEdit = start(UpdateNickNameActivity.class, new Intent()
				.putExtra("memberId", user.getMemberId()).putExtra("username", user.getNickname()));
		((EditText) nameEdit.findViewById(R.id.ed_updatenn_name)).setText("一二三四五六七八九十一二三四五六七八九十一");
		nameEdit.findViewById(R.id.btn_updatenn_save).performClick();
		idleFor(300);
		assertEquals("昵称2-20个字符", ShadowToast.getTextOfLatestToast());
		assertFalse(nameEdit.isFinishing());

		UpdateDescActivity descEdit = start(UpdateDescActivity.class, new Intent()
				.putExtra("memberId", user.getMemberId()).putExtra("desc", ""));
		((EditText) descEdit.findViewById(R.id.ed_updated_desc)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
		descEdit.findViewById(R.id.btn_updated_save).performClick();
		idleFor(300);
		assertEquals("简介2-30个字符", ShadowToast.getTextOfLatestToast());
		assertFalse(descEdit.isFinishing());
		// Neither refused edit reached the backend, so the member keeps its original nickname and
		// empty description.
		assertEquals("测试用户", detail(user).getString("nickname"));
		assertEquals("", detail(user).getString("desc"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void avatarUploadChangesHeadPicOnServer() throws Exception {
		User user = freshMember("2");
		SettingActivity settings = start(SettingActivity.class, new Intent().putExtra("user", user));
		idleFor(200);
		settings.findViewById(R.id.lin_settig_tx).performClick();
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(picker.isShowing());
		((ViewGroup) picker.getContentView()).getChildAt(1).performClick();

		ShadowActivity shadow = shadowOf(settings);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The picked image's uri is fed back as the pick result; the screen then asks for a crop,
		// and the crop result returns a 160x160 bitmap in "data".
		shadow.receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap photo = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(30, 150, 60));
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

		// The uploaded head picture must come back as a URL starting with m_<memberId>_ and ending
		// in .jpg.
		String prefix = "http://api.app.example/img/m_" + user.getMemberId() + "_";
		idleUntil(() -> detail(user).getString("headPic").startsWith(prefix));
		String headPic = detail(user).getString("headPic");
		assertTrue(headPic.endsWith(".jpg"));
		File cropped = null;
		// The newest file named with 14 digits plus .jpg is taken as the saved crop; with >= a
		// later entry wins a tie.
		for (File f : new File(AppConfig.imageDirectory).listFiles()) {
			if (f.getName().matches("\\d{14}\\.jpg") && (cropped == null || f.lastModified() >= cropped.lastModified())) {
				cropped = f;
			}
		}
		InputStream in = new URL(headPic).openStream();
		int size = 0;
		// The uploaded image is read byte by byte, and its length must equal the saved crop's, so
		// the whole file was sent.
		while (in.read() != -1) {
			size++;
		}
		in.close();
		assertEquals(cropped.length(), size);
		// The avatar view must end up showing the crop's colour.
		idleUntil(() -> showsColour(settings.findViewById(R.id.img_setting_tx), Color.rgb(30, 150, 60)));
	}

	@Test
	public void clearCacheAsksFirstThenEmptiesTheCache() throws Exception {
		File dir = new File(AppConfig.imageDirectory);
		dir.mkdirs();
		// A 3000-byte file makes the shown cache size more than "0K".
		FileOutputStream out = new FileOutputStream(new File(dir, "cached.png"));
		out.write(new byte[3000]);
		out.close();
		// A memory cache entry with a null referent checks that clearing also empties the map.
		AppConfig.imageCache.put("http://api.app.example/img/cached.png", new SoftReference<Bitmap>(null));
		SettingActivity settings = start(SettingActivity.class, new Intent().putExtra("user", freshMember("2")));
		idleUntil(() -> text(settings, R.id.tv_setting_cache).endsWith("K"));
		assertFalse(text(settings, R.id.tv_setting_cache).equals("0K"));

		settings.findViewById(R.id.lin_setting_cache).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(100);
		assertTrue(new File(dir, "cached.png").exists());
		settings.findViewById(R.id.lin_setting_cache).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(100);
		assertEquals(0, dir.listFiles().length);
		assertTrue(AppConfig.imageCache.isEmpty());
		assertEquals("0K", text(settings, R.id.tv_setting_cache));
	}

	@Test
	public void socialLogoutUndoesAuthorisationAndClearsSavedUser() throws Exception {
		User user = freshMember("2");
		// A saved user plus login method "2" is what a social login leaves behind.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
				.putString("user", CommonUtil.toMemberJson(user)).putString("loginMethod", "2").commit();
		PersonalCenterActivity page = openMyPage(user);
		SettingActivity settings = openSettings(page);

		settings.findViewById(R.id.btn_setting_logout).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming logout finishes settings, removes the saved user, starts the home screen and
		// finishes my page too.
		idleUntil(settings::isFinishing);
		assertNull(settings.getSharedPreferences("userInfo", 0).getString("user", null));
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(page.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("授权成功"));
	}

	@Test
	public void passwordChangeIsOnlyForPhoneLogins() throws Exception {
		// For login method "3" the password row only shows its tv_setting_pwd note and starts
		// nothing; a phone login ("1") opens ForgetPwdPCActivity with the member id.
		SettingActivity social = start(SettingActivity.class, new Intent().putExtra("user", freshMember("3")));
		social.findViewById(R.id.lin_setting_pwd).performClick();
		assertEquals(View.VISIBLE, social.findViewById(R.id.tv_setting_pwd).getVisibility());
		assertNull(nextStarted());

		User phone = freshMember("1");
		SettingActivity settings = start(SettingActivity.class, new Intent().putExtra("user", phone));
		settings.findViewById(R.id.lin_setting_pwd).performClick();
		Intent next = nextStarted();
		assertEquals(ForgetPwdPCActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(phone.getMemberId(), next.getStringExtra("memberId"));
	}

	/** Clicks the settings button of my page and opens the screen it asks for. */
	private static SettingActivity openSettings(PersonalCenterActivity page) throws Exception {
		page.findViewById(R.id.btn_pc_setting).performClick();
		SettingActivity settings = start(SettingActivity.class, nextStarted());
		// The cache size ending in "K" is the sign that settings finished starting up.
		idleUntil(() -> text(settings, R.id.tv_setting_cache).endsWith("K"));
		return settings;
	}

	private static JSONObject detail(User user) throws Exception {
		// Returns the backend's current record of the member, read for nickname, desc and headPic.
		return call("getMemberDetail", new JSONObject().put("memberId", user.getMemberId()));
	}
}
