/*
 * Offers third-party sign-in through QQ, WeChat and Weibo, plus a route to phone login, and hides
 * the QQ and WeChat icons when those clients are not installed. Each platform button registers
 * that platform's handler with the shared Umeng social service and then calls authorize, which
 * starts OAuth verification with a LoginAuthListener. authorizeWithCallback fetches the platform
 * profile through LoginUserInfoListener. LoginTask posts the account data as JSON, caches the
 * returned user in the "userInfo" preferences and picks the next screen. onActivityResult must
 * hand SSO results back to the matching handler, or the authorization callbacks never fire.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.receiver.MessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录Activity
 */
public class LoginActivity extends com.ab.activity.AbActivity{

	ImageView wechatIcon;	
	
	ImageView weiboIcon;
	
	ImageView qqIcon;
	
	Button agreementButton;
	

	/**
	 * Shared by every login path: its config holds the SSO handlers registered below, and
	 * onActivityResult looks them up there by request code.
	 */
	private UMSocialService socialService=UMServiceFactory.getUMSocialService("com.umeng.login");
	
	String pendingAccount = "";
	
	User currentUser;
	
	/**
	 * Replaced in onCreate by the "isFlag" extra, so it is null when the launching intent has no
	 * such extra; loginBackNew handles that null.
	 */
	String flag="no";
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_login);
		
		flag=getIntent().getStringExtra("isFlag");
		qqIcon=(ImageView) findViewById(R.id.img_qq);
		weiboIcon=(ImageView) findViewById(R.id.img_hmi_wb);
		wechatIcon=(ImageView) findViewById(R.id.img_tgi_tx);	
		agreementButton=(Button) findViewById(R.id.tv_tgi_useragreement);
		// Hiding an icon keeps the user from choosing a platform whose app is absent on the
		// device.
		if(!CommonUtil.isQqInstalled(this)){
			qqIcon.setVisibility(View.GONE);
		}

		if(!CommonUtil.isWeixinInstalled(this)){
			wechatIcon.setVisibility(View.GONE);
		}
		
		agreementButton.setOnClickListener(new LoginUserAgreementListener(LoginActivity.this));
	}
	
	/**
	 * 手机登录
	 */
	public void telLogin(View view){
		Intent intent=new Intent();
		intent.setClass(LoginActivity.this, LoginTelActivity.class);
		startActivity(intent);
		finish();
	}
	
	
	/**
	 * 微信登录
	 */
	public void wxLogin(View view){
		// The WeChat API is registered with the app id before the Umeng WeChat handler is added,
		// so the handler can reach the WeChat client.
		IWXAPI api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
		com.umeng.socialize.weixin.controller.UMWXHandler wxHandler=new com.umeng.socialize.weixin.controller.UMWXHandler(this,"YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET");
		wxHandler.addToSocialSDK();
		wxHandler.setRefreshTokenAvailable(false);
		authorize(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request codes that belong to no registered SSO handler give null, and such results are
		// ignored here.
		com.umeng.socialize.sso.UMSsoHandler ssoHandler=socialService.getConfig().getSsoHandler(requestCode);
		if(ssoHandler!=null)
			ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
	}
	
	
	/**
	 * 微博登录
	 */
	public void wbLogin(View view){
		// Setting the Sina handler on the shared config lets onActivityResult find it when the
		// Weibo SSO screen returns.
		socialService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
		authorize(com.umeng.socialize.bean.SHARE_MEDIA.SINA);
	}
	
	
	/**
	 * QQ登录
	 */
	public void qqLogin(View view){
		com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler=new com.umeng.socialize.sso.UMQQSsoHandler(this,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		authorize(com.umeng.socialize.bean.SHARE_MEDIA.QQ);
	}
	
	
	/**
	 * 第三方授权
	 */
	@SuppressLint("ShowToast")
	private void authorize(com.umeng.socialize.bean.SHARE_MEDIA platform){
		socialService.doOauthVerify(LoginActivity.this, platform, new LoginAuthListener(LoginActivity.this));
	}
	
	
	/**
	 * Second step after OAuth: it reads the user's profile from the same platform, and the
	 * listener is given the platform so it knows which account the profile belongs to.
	 */
	void authorizeWithCallback(com.umeng.socialize.bean.SHARE_MEDIA platform){
		socialService.getPlatformInfo(LoginActivity.this, platform, new LoginUserInfoListener(LoginActivity.this,platform));
	}
	
	
	/**
	 * 后退
	 */
	public void loginBackNew(View view){
		// Only the value "yes" opens MainActivity before closing. A null value or any other value
		// just finishes this screen.
		if(flag!=null){
			if(flag.equals("yes")){
				Intent intent=new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
				finish();
			}else{
				finish();
			}
		}else{
			finish();
		}
	}
	
	

	/**
	 * Expects six String arguments in this order: url, accountId, accountType, nickname, sex,
	 * headPic. Fewer arguments or non-String values throw out of doInBackground.
	 */
	class LoginTask extends AsyncTask<Object, Object, Object>{
		
		LoginParams params;
		
		@SuppressLint({ "ShowToast", "NewApi" })
		@Override
		protected Object doInBackground(Object... param) {
			
			params = new LoginParams();
			params.url = (String) param[0];
			params.accountId = (String) param[1];
			params.accountType = (String) param[2];
			params.nickname = (String) param[3];
			params.sex = (String) param[4];
			params.headPic = (String) param[5];

			// A failed put is only printed, and the request is still sent with whatever fields
			// were added.
			JSONObject json = new JSONObject();
			try {
				json.put("accountId", params.accountId);
				json.put("accountType", params.accountType);
				json.put("nickname", params.nickname);
				json.put("sex", params.sex);
				json.put("headPic", params.headPic);
				// The push token is read from MessageReceiver's static field at send time;
				// deviceType "A" is always sent.
				json.put("jiGunagToken", MessageReceiver.pushToken);
				json.put("deviceType", "A");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String response=CommonUtil.postJsonRequest(params.url, json);
			JSONObject jsonObject;
			try {
				// A response that is not JSON, or that lacks a required key, lands in the catch
				// below: nothing is shown and no screen change happens.
				jsonObject=new JSONObject(response);
				if(jsonObject.getString("error").equals("1")){
					final String errMsg=jsonObject.getString("errMsg");
					// Toast只能在主线程显示
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(LoginActivity.this,errMsg, Toast.LENGTH_SHORT).show();
						}
					});
				}else{
					
					/**
					 * 缓存用户信息
					 */
					jsonObject=jsonObject.getJSONObject("result");
					
					//缓存用户信息
					currentUser=new User(jsonObject.getString("memberId"),jsonObject.getString("nickname"),
							jsonObject.getString("type"),jsonObject.getString("headPic"),jsonObject.getString("isPushMsg"),
							jsonObject.getString("title"),jsonObject.getString("sex"));
					// The token stores the account type code, not a server token.
					currentUser.setToken(params.accountType);
					
					//用户第一次登录是否领取热门用户
					boolean isFirstLogin = jsonObject.getBoolean("isFirstLogin");
					// Clearing first drops keys left by an earlier login before the new "user"
					// JSON and "loginMethod" are written.
					SharedPreferences.Editor editor=getSharedPreferences("userInfo", MODE_PRIVATE).edit();
					editor.clear();
					editor.apply();
					editor.putString("user", jsonObject.toString());
					editor.putString("loginMethod", params.accountType);
					editor.apply();
					
					// Account type codes map to analytics providers: "2" is QQ, "3" is WX and "4"
					// is WB. Any other code is not reported.
					if(params.accountType.equals("2")){
						com.umeng.analytics.MobclickAgent.onProfileSignIn("QQ", currentUser.getMemberId());
					}else if(params.accountType.equals("3")){
						com.umeng.analytics.MobclickAgent.onProfileSignIn("WX", currentUser.getMemberId());
					}else if(params.accountType.equals("4")){
						com.umeng.analytics.MobclickAgent.onProfileSignIn("WB", currentUser.getMemberId());
					}
					
					
					// An empty sex takes precedence. For example, sex "" together with
					// isFirstLogin true still goes to PerfectDataActivity, not to the hot-user
					// recommendation screen.
					if(currentUser.getSex().equals("")){
						Intent intent=new Intent();
						intent.setClass(LoginActivity.this, PerfectDataActivity.class);
						intent.putExtra("user", currentUser);
						startActivity(intent);
						finish();
					}else if(isFirstLogin){
						Intent intent=new Intent();
						intent.setClass(LoginActivity.this, RecommendHotPersonActivity.class);
						intent.putExtra("user", currentUser);
						startActivity(intent);
						finish();
					}else{
						Intent intent=new Intent();
						intent.setClass(LoginActivity.this, MainActivity.class);
						intent.putExtra("user",currentUser);
						startActivityForResult(intent, 1);
						finish();
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("wd", "reg----send-----------"+response);
			// onPostExecute does nothing with this returned value.
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}

		class LoginParams{
			String url;
			String accountId;
			String accountType;
			String nickname;
			String sex;
			String headPic;
		}
	}
	
	 /**
	  * MobclickAgent's onResume and onPause calls are paired so the analytics session covers only
	  * the time this screen is visible.
	  */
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
