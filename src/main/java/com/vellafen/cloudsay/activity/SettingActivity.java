/*
 * Settings screen for the User passed in the "user" extra. It shows nickname, description, avatar
 * and image-cache size, and hands each row to its own click listener. On create it shows a load
 * dialog with SettingLoadCallback attached; SettingLoadTask fills the views and finishes that
 * dialog. An avatar change goes through onActivityResult: a picked or captured image is cropped to
 * 160x160, saved as a JPEG, then uploaded by UploadPicTask under the key from uploadKey().
 * EditMemberInfoTask and LogoutTask post their outcome to handler as a Message.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.AppConfig;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.view.CustomDialog;
import com.vellafen.cloudsay.view.PersonMenuPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class SettingActivity extends com.ab.activity.AbActivity {
	/**
	 * Read from the "user" extra in onCreate. Later code dereferences it without a null check, so
	 * that extra must be supplied.
	 */
	User userInfo;
	View pwdText; // 第三方登录不能修改密码的提示
	PersonMenuPopup avatarMenu; // 头像选择框
	ImageView avatarImage;
	TextView nicknameText;
	TextView descText;
	TextView cacheText;
	/**
	 * Set only by the requestCode 3 branch of onActivityResult. UploadPicTask reads imagePath, and
	 * uploadKey() takes the extension from imageName.
	 */
	String imagePath = "";
	String imageName = "";
	/**
	 * Written by UploadPicTask just before the key is built. A later uploadKey() call, such as the
	 * one in EditMemberInfoTask, therefore produces the same key as the upload, as long as no
	 * newer upload has started.
	 */
	long timestamp;
	/**
	 * Null until the first upload starts; it is created just before UploadPicTask runs.
	 */
	com.ab.fragment.AbLoadDialogFragment uploadDialog = null;
	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;
	/**
	 * Receives the Messages that EditMemberInfoTask and LogoutTask post from their background
	 * threads.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SettingHandler(this);
	BroadcastReceiver userInfoReceiver = new UserInfoReceiver(this);
	/**
	 * Within this class, used only by unbindPlatform.
	 */
	private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_setting);
		userInfo = (User) getIntent().getSerializableExtra("user");
		avatarImage = (ImageView) findViewById(R.id.img_setting_tx);
		nicknameText = (TextView) findViewById(R.id.tv_setting_nickname);
		descText = (TextView) findViewById(R.id.tv_setting_desc);
		cacheText = (TextView) findViewById(R.id.tv_setting_cache);
		pwdText = findViewById(R.id.tv_setting_pwd);
		findViewById(R.id.btn_setting_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.lin_settig_tx).setOnClickListener(new AvatarPickClickListener(this));
		findViewById(R.id.lin_setting_nickname).setOnClickListener(new UpdateNickNameClickListener(this));
		findViewById(R.id.lin_setting_desc).setOnClickListener(new UpdateDescClickListener(this));
		findViewById(R.id.lin_setting_pwd).setOnClickListener(new ForgetPwdClickListener(this));
		findViewById(R.id.lin_setting_cache).setOnClickListener(new ClearCacheClickListener(this));
		findViewById(R.id.lin_setting_problem).setOnClickListener(new CommonProblemClickListener(this));
		findViewById(R.id.lin_setting_about).setOnClickListener(new AboutUsClickListener(this));
		findViewById(R.id.btn_setting_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(SettingActivity.this);
				builder.setMessage("确定退出登录？");
				builder.setPositiveButton("确定", new LogoutClickListener(SettingActivity.this));
				builder.setNegativeButton("取消", new SettingDialogDismissListener(SettingActivity.this));
				builder.create().show();
			}
		});
		// Shown before any data is loaded; SettingLoadTask.onPostExecute calls loadFinish on it.
		loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(this, R.drawable.ic_load, "");
		loadingDialog.setAbDialogOnLoadListener(new SettingLoadCallback(this));
		// Must stay paired with unregisterReceiver in onDestroy, which throws
		// IllegalArgumentException for a receiver that was never registered.
		registerReceiver(userInfoReceiver, new IntentFilter("updateNicname"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(userInfoReceiver);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers and results without an Intent stop here, so every branch below can
		// read data.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 1) {
			// 相册选图后裁剪
			startCrop(data.getData());
		} else if (requestCode == 2) {
			// 拍照后裁剪
			String path = savePhoto((Bitmap) data.getExtras().get("data"));
			// savePhoto returns null when no bitmap came back or the write failed; the flow then
			// stops without cropping.
			if (path != null) {
				startCrop(Uri.fromFile(new File(path)));
			}
		} else if (requestCode == 3) {
			// 裁剪后上传
			String path = savePhoto((Bitmap) data.getExtras().get("data"));
			if (path != null) {
				imagePath = path;
				// The file name is the text after the last slash, so a path ending in /x.jpg gives
				// imageName x.jpg.
				imageName = path.substring(path.lastIndexOf("/") + 1);
				// Without a network only an alert is shown; imagePath and imageName stay set but
				// nothing is uploaded.
				if (BaseApplication.isNetworkAvailable()) {
					uploadDialog = com.ab.util.AbDialogUtil.showLoadDialog(this, R.drawable.ic_load, "正在上传中");
					new UploadPicTask().execute();
				} else {
					CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
					builder.setMessage("请检查网络");
					builder.setPositiveButton("确定", new SettingAlertDismissListener(this));
					builder.create().show();
				}
			}
		}
	}

	/**
	 * Requests a 1:1 crop scaled to 160x160 with return-data set, so the cropped bitmap comes back
	 * as the "data" extra. Request code 3 sends that result to the branch that saves it.
	 */
	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 160);
		intent.putExtra("outputY", 160);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	// 保存图片，以时间为名字
	@SuppressLint("SimpleDateFormat")
	private String savePhoto(Bitmap photo) {
		if (photo == null) {
			return null;
		}
		// If the directory still cannot be created, FileOutputStream throws and the method returns
		// null.
		new File(AppConfig.imageDirectory).mkdirs();
		// The name is the current time to the second, so the returned path always ends in .jpg.
		String path = AppConfig.imageDirectory + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
		try {
			FileOutputStream stream = new FileOutputStream(path);
			photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return path;
	}

	// 上传头像时的文件名
	String uploadKey() {
		// Builds m_<memberId>_<timestamp><extension>. For memberId 42, timestamp 1000 and
		// imageName x.jpg it returns m_42_1000.jpg. The extension starts at the first dot of
		// imageName, and savePhoto always provides .jpg.
		return "m_" + userInfo.getMemberId() + "_" + timestamp + imageName.substring(imageName.indexOf("."));
	}

	/**
	 * 清除图片缓存
	 */
	static void clearCache(SettingActivity activity) {
		// Empties the in-memory map first, then deletes each entry listed directly in the
		// directory. listFiles gives null when the directory is missing, and nothing is deleted
		// then.
		AppConfig.imageCache.clear();
		File[] files = new File(AppConfig.imageDirectory).listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	// 缓存大小，单位K
	static String cacheSize() {
		long size = 0;
		File[] files = new File(AppConfig.imageDirectory).listFiles();
		if (files != null) {
			for (File f : files) {
				size += f.length();
			}
		}
		// Rounds up to whole kilobytes: 0 bytes gives 0K, 1 byte gives 1K, and 1025 bytes gives
		// 2K.
		return (size + 1023) / 1024 + "K";
	}

	/**
	 * 解除第三方平台授权
	 */
	void unbindPlatform() {
		String method = userInfo.getLoginMethod();
		// loginMethod "2" maps to QQ and "3" to WEIXIN; any other value, including null, maps to
		// SINA.
		SHARE_MEDIA platform = "2".equals(method) ? SHARE_MEDIA.QQ : "3".equals(method) ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.SINA;
		socialService.deleteOauth(this, platform, new UnbindPlatformListener(this, platform));
	}

	class SettingLoadTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			// The directory scan runs on the background thread, so a large cache does not block
			// the UI thread.
			return cacheSize();
		}

		@Override
		protected void onPostExecute(Object result) {
			// onPostExecute runs on the UI thread, so it can set the views and finish the dialog
			// opened in onCreate.
			nicknameText.setText(userInfo.getNickname());
			descText.setText(userInfo.getDesc());
			cacheText.setText((String) result);
			CommonUtil.loadImage(userInfo.getHeadPic(), avatarImage, SettingActivity.this);
			if (loadingDialog != null) {
				loadingDialog.loadFinish();
			}
		}
	}

	// 上传头像
	class UploadPicTask extends AsyncTask<Object, Object, Object> {
		/**
		 * The outer activity, kept on the task so that code holding only the task can still reach
		 * the activity.
		 */
		final SettingActivity activity = SettingActivity.this;

		@Override
		protected Object doInBackground(Object... params) {
			File file = new File(imagePath);
			try {
				com.upyun.block.api.main.UploaderManager uploader = com.upyun.block.api.main.UploaderManager.getInstance(AppConfig.bucketName);
				uploader.setConnectTimeout(60);
				uploader.setResponseTimeout(60);
				// Set before uploadKey() is called, because the key includes it.
				timestamp = System.currentTimeMillis();
				Map<String, Object> policyParams = uploader.fetchFileInfoDictionaryWith(file, uploadKey());
				String policy = com.upyun.block.api.utils.UpYunUtils.getPolicy(policyParams);
				// The policy is built from the file's information plus the key, then signed with
				// AppConfig.storageKey.
				String signature = com.upyun.block.api.utils.UpYunUtils.getSignature(policyParams, AppConfig.storageKey);
				uploader.upload(policy, signature, file, new SettingUploadProgressListener(this), new ActionResultListener(this));
			} catch (Exception e) {
				// A failure anywhere above is only printed; this task itself posts no Message.
				e.printStackTrace();
			}
			return null;
		}
	}

	// 修改头像
	class EditMemberInfoTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			// Expects params[0] to be the request url and params[1] the memberId.
			JSONObject data = new JSONObject();
			Message msg = new Message();
			// Defaults to failure with a network-error text; only a response whose error is "0"
			// changes what to 1. A JSONException keeps the default.
			msg.what = 0;
			msg.obj = "网络出现问题";
			try {
				data.put("headPic", uploadKey());
				data.put("memberId", params[1]);
				JSONObject json = new JSONObject(CommonUtil.postJsonRequest((String) params[0], data));
				if (json.getString("error").equals("0")) {
					// On success the server's headPic replaces the local one, so views bound later
					// show the new avatar.
					userInfo.setHeadPic(json.getJSONObject("result").getString("headPic"));
					msg.what = 1;
				} else {
					msg.obj = json.getString("errMsg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
			return null;
		}
	}

	// 退出登录
	class LogoutTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			JSONObject data = new JSONObject();
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "网络出现问题";
			try {
				// Expects params[0] to be the request url and params[1] the memberId.
				data.put("memberId", params[1]);
				String result = CommonUtil.postJsonRequest((String) params[0], data);
				Log.d("loginOut", result);
				JSONObject json = new JSONObject(result);
				if (json.getString("error").equals("0")) {
					// what is 3 when loginMethod is "1" and 4 for any other value, including null;
					// failures keep 0 with the server's errMsg.
					msg.what = "1".equals(userInfo.getLoginMethod()) ? 3 : 4;
				} else {
					msg.obj = json.getString("errMsg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
			return null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the page to Umeng analytics; the onResume and onPause calls must stay paired.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
