/*
 * Signs in with a phone number and password. The watchers and the click listener are separate
 * classes that receive this activity. LoginTelTask posts the credentials from a worker thread and
 * reports back through handler, which runs on the main thread: message 0 carries an error text for
 * a toast, and message 1 opens MainActivity. currentUser is assigned on the worker thread before
 * message 1 is sent, and the handler reads it afterwards.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.receiver.MessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机登录
 */
public class LoginTelActivity extends com.ab.activity.AbActivity{

	EditText phoneEdit;
	
	EditText passwordEdit;
	
	Button loginButton;
	
	User currentUser;

	
	/**
	 * Stays null until something else assigns it, which is why both handler branches check for
	 * null before dismissing.
	 */
	com.ab.fragment.AbLoadDialogFragment progressDialog=null;
	

	@SuppressLint("HandlerLeak")
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Message codes other than 0 and 1 are ignored.
			switch (msg.what) {
				case 0:
					if(progressDialog!=null){
						progressDialog.dismiss();
					}
					Toast.makeText(
							LoginTelActivity.this,
							(String) msg.obj,
							Toast.LENGTH_SHORT).show();
					break;
				case 1:
					if(progressDialog!=null){
						progressDialog.dismiss();
					}
					// currentUser is expected to be set here, because LoginTelTask assigns it
					// before sending message 1.
					Intent intent=new Intent();
					intent.setClass(LoginTelActivity.this, MainActivity.class);
					intent.putExtra("user", currentUser);
					startActivity(intent);
					finish();
					break;
			}
			
		}
	};
	
	
	/**
	 * 初始化布局的方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_login_tel);
		
		phoneEdit=(EditText) findViewById(R.id.ed_login_tel);
		passwordEdit=(EditText) findViewById(R.id.ed_login_pwd);
		loginButton=(Button) findViewById(R.id.btn_login_login);
		
		
		//电话号码输入框监听
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(LoginTelActivity.this));
		//密码输入框监听
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(LoginTelActivity.this));
		//登录按钮点击监听
		loginButton.setOnClickListener(new LoginTelClickListener(LoginTelActivity.this));
	}
	
	
	/**
	 * 后退按钮
	 */
	public void loginTelBack(View view){
		// Starts LoginActivity explicitly, because LoginActivity.telLogin finishes itself and is
		// no longer on the back stack.
		Intent intent=new Intent();
		intent.setClass(LoginTelActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
	
	
	/**
	 * 立即注册
	 */
	public void toRegister(View view){
		Intent intent=new Intent();
		intent.setClass(LoginTelActivity.this, RegisterActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 忘记密码
	 */
	public void forgetPwd(View view){
		// Unlike the other navigation methods this one does not finish, so leaving
		// ForgetPwdActivity returns to this screen.
		Intent intent=new Intent();
		intent.setClass(LoginTelActivity.this, ForgetPwdActivity.class);
		startActivity(intent);
	}
	
	

	/**
	 * Expects three String arguments in order: url, accountId, password.
	 */
	class LoginTelTask extends AsyncTask<Object, Object, Object>{
		
		LoginTelParams params;
		
		@SuppressLint({ "ShowToast", "NewApi" })
		@Override
		protected Object doInBackground(Object... param) {
			
			params = new LoginTelParams();
			params.url = (String) param[0];
			params.accountId = (String) param[1];
			params.password = (String) param[2];

			JSONObject json = new JSONObject();
			try {
				json.put("accountId", params.accountId);
				json.put("password", params.password);
				json.put("jiGunagToken", MessageReceiver.pushToken);
				json.put("deviceType", "A");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String response=CommonUtil.postJsonRequest(params.url, json);
			JSONObject jsonObject;
			try {
				jsonObject=new JSONObject(response);
				// An error of "1" becomes message 0 carrying errMsg, and the handler shows it as a
				// toast.
				if(jsonObject.getString("error").equals("1")){
					//返回错误信息
					String errMsg=jsonObject.getString("errMsg");
					Message message=new Message();
					message.what=0;
					message.obj=errMsg;
					handler.sendMessage(message);
				}else{
					
					/**
					 * 缓存用户信息
					 */
					jsonObject=jsonObject.getJSONObject("result");
					
					//缓存用户信息
					currentUser=new User(jsonObject.getString("memberId"),jsonObject.getString("nickname"),
							jsonObject.getString("type"),jsonObject.getString("headPic"),jsonObject.getString("isPushMsg"),
							jsonObject.getString("title"),jsonObject.getString("sex"));
					// Token "1" matches the "1" stored as loginMethod for phone login, while
					// LoginTask uses the platform's account type code instead.
					currentUser.setToken("1");
					Log.d("user", jsonObject.toString());
					// Clearing first removes keys from any previous login before the new user JSON
					// is written.
					SharedPreferences.Editor editor=getSharedPreferences("userInfo", MODE_PRIVATE).edit();
					editor.clear();
					editor.apply();
					editor.putString("user", jsonObject.toString());
					editor.putString("loginMethod", "1");
					editor.apply();
					
					//友盟统计
					com.umeng.analytics.MobclickAgent.onProfileSignIn(currentUser.getMemberId());
					
					Message message=new Message();
					message.what=1;
					handler.sendMessage(message);
				}
				
			} catch (JSONException e) {
				// On a parse failure no message is sent, so the handler neither dismisses the
				// dialog nor navigates.
				e.printStackTrace();
			}
			Log.d("wd", "reg----send-----------"+response);
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}

		class LoginTelParams{
			String url;
			String accountId;
			String password;
		}
	}
	
	
	 /**
	  * Analytics session tracking, with onResume and onPause paired as in LoginActivity.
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
