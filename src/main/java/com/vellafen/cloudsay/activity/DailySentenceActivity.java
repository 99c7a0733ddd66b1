/*
 * Shows the daily sentence page and lets the user share it. onCreate configures the WebView with
 * JavaScript on and zoom off, opens a loading dialog with a refresh callback, installs the chrome
 * and view clients, then starts FetchSentenceTask. The task posts an empty JSON object. When error
 * is "0", it stores a DailySentence in the shared sentence field, built from the result's picture,
 * author and content fields plus its prefaceId. ds_share reads that field, so sharing does nothing
 * until a fetch has succeeded.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.DailySentence;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ShowToast", "HandlerLeak", "SimpleDateFormat" })
public class DailySentenceActivity extends com.ab.activity.AbActivity {

	WebView webView;

	// 友盟
	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	// 数据对象类
	DailySentence sentence;

	// 进度条
	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_daily_sentence);

		// JavaScript is enabled, while zoom and its on-screen controls are turned off, so the page
		// cannot be zoomed.
		webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setDisplayZoomControls(false);

		loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(this,
				R.drawable.ic_load, "");
		loadingDialog
				.setAbDialogOnLoadListener(new DailySentenceRefreshCallback(this));

		webView.setWebChromeClient(new WebChromeClient());

		webView.setWebViewClient(new DailySentenceWebClient(this));

		// The task takes only the URL; its request body is an empty JSON object.
		new FetchSentenceTask()
				.execute("http://apibkg.app.example/app/getPreface");

	}

	/**
	 * 获取每日一句信息
	 * 
	 */
	class FetchSentenceTask extends AsyncTask<Object, Object, Object> {

		FetchSentenceParams params;

		class FetchSentenceParams {
			String url;
		}

		@Override
		protected Object doInBackground(Object... args) {

			params = new FetchSentenceParams();
			params.url = (String) args[0];

			JSONObject j = new JSONObject();
			String value = CommonUtil.postJsonRequest(params.url, j);
			try {
				Log.d("fx", "fxfxfx---" + value);
				JSONObject obj = new JSONObject(value);
				// Here "0" means success, the reverse of the "1" test in CommonProblemActivity.
				// Any other value shows errMsg as a toast on the UI thread. A missing field throws
				// JSONException, which is only printed and leaves sentence unchanged.
				if (obj.getString("error").equals("0")) {
					JSONObject object = obj.getJSONObject("result");
					// Written on the worker thread and read by ds_share on the main thread. The
					// first two constructor arguments are empty strings.
					sentence = new DailySentence("",
							"", object.getString("titlePic"),
							object.getString("picAuthor"),
							object.getString("content"),
							object.getString("contentAuthor"));
					sentence.setPrefaceId(object.getString("prefaceId"));
				} else {
					// Toast 只能在主线程显示
					final String error = obj.getString("errMsg");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(DailySentenceActivity.this, error,
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return params;
		}

		/**
		 * Nothing is updated here; the fetched data lives in the sentence field, and the returned
		 * object holds only the URL.
		 */
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * 每日一句分享按钮
	 * 
	 */
	public void ds_share(View view) {
		// Null until a fetch succeeds, so a tap before then is ignored.
		if (sentence == null) {
			return;
		}
		CommonUtil.initShareSdk(shareService, this);
		// Passes a link ending in the sentence's prefaceId, together with contentAuthor and
		// content.
		CommonUtil.shareToAll(shareService, this,
				"http://api.app.example/h5/ps/" + sentence.getPrefaceId(),
				sentence.getContentAuthor(), sentence.getContent());
		// The platform list depends on which apps are installed, and SINA is always offered. For
		// example, QQ installed without WeChat gives QQ, QZONE and SINA; neither installed gives
		// SINA alone.
		if (CommonUtil.isQqInstalled(this)) {
			if (CommonUtil.isWeixinInstalled(this)) {
				shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
						SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
						SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA);
			} else {
				shareService.getConfig().setPlatforms(SHARE_MEDIA.QQ,
						SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA);
			}
		} else {
			if (CommonUtil.isWeixinInstalled(this)) {
				shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
						SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA);
			} else {
				shareService.getConfig().setPlatforms(SHARE_MEDIA.SINA);
			}
		}
		// Opens the share panel with the platforms configured just above.
		shareService.openShare(this, false);
	}

	/**
	 * 后退
	 * 
	 */
	public void dailyBack(View view) {
		this.finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

}
