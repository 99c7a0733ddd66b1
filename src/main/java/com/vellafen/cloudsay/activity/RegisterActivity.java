/*
 * Phone-number registration screen. A code button starts a 60-second countdown that disables it,
 * and text watchers on the phone, code and password fields follow what the user types.
 * RegisterTask posts the form in the background and parses the reply. It reports to messageHandler
 * with what 0 and an error text, or with what 2 after setting user.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.common.SendSmsTask;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.receiver.MessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends com.ab.activity.AbActivity {
	EditText edtPhone;
	EditText edtCode;
	EditText edtPassword;
	Button btnAgreement;
	Button btnGetCode;
	Button btnRegister;
	SendSmsTask smsTask;
	CodeCountDownTimer countDownTimer;
	
	User user;
	
	boolean agreementChecked = true;

	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;
	
	@SuppressLint("HandlerLeak")
	Handler messageHandler= new RegisterHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_register);
		
		edtPhone = (EditText) findViewById( R.id.ed_register_tel );
		edtCode= (EditText) findViewById( R.id.ed_register_ma );
		edtPassword = (EditText) findViewById( R.id.ed_register_pwd );
		
		btnAgreement = (Button) findViewById( R.id.tv_tgi_useragreement );
		
		btnGetCode = (Button)findViewById( R.id.btn_register_getma );
		btnRegister = (Button) findViewById( R.id.btn_register_register );
		
		
		// Register starts out not clickable.
		btnRegister.setClickable( false );
		// 60 s in total, with one tick per second. Starting the timer is left to other code.
		countDownTimer = new CodeCountDownTimer( 60000, 1000 );		

		btnGetCode.setOnClickListener( new PhoneCheckClickListener(this) );
		btnAgreement.setOnClickListener( new UserAgreementClickListener(this) );
		edtPhone.addTextChangedListener( new FieldAndPasswordWatcher(this) );
		
		
		edtCode.addTextChangedListener( new PhoneAndPasswordWatcher( this ) );
		edtPassword.addTextChangedListener( new PasswordLengthWatcher( this ) );		
		btnRegister.setOnClickListener( new RegisterClickListener(this) );
	}
	
	@Override
    public void onResume() {
        super.onResume();
        
        //友盟统计
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        //友盟统计
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

	/**
	 * Opens the login screen and then finishes, so this screen is not left behind it on the back
	 * stack.
	 */
	public void registerBack(View v)
	{
		Intent intent = new Intent();
		intent.setClass(RegisterActivity.this, LoginActivity.class);
		startActivity(intent);
		
		finish();
		
	}
	
	/**
	 * Shows the remaining seconds on the code button and keeps the button disabled until the
	 * countdown finishes.
	 */
	class CodeCountDownTimer extends CountDownTimer
	{
	public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		btnGetCode.setText( "获取验证码" );
		btnGetCode.setBackgroundColor( getResources().getColor( R.color.yellow ) );
		btnGetCode.setTextColor( getResources().getColor( R.color.white ) );		
		btnGetCode.setClickable( true );
	}
	@Override
	public void onTick(long millisUntilFinished) {
		btnGetCode.setClickable( false );
		btnGetCode.setBackgroundColor( getResources().getColor( R.color.hui ) );
		btnGetCode.setTextColor( getResources().getColor( R.color.shenhui ) );
		// Integer division drops the fraction: 45300 ms left shows "45S".
		btnGetCode.setText( String.valueOf( millisUntilFinished/1000) + "S" );
	}
	}	
	
	
	
	/**
	 * Params must be the URL, mobile, password and code, in that order.
	 */
	class RegisterTask extends AsyncTask< Object, Object, Object >
	{
		class RegisterForm
		{
			String url;
			String mobile;
			String password;
			String code;
			
		}
		
		RegisterForm form;
		
		@Override
		@SuppressLint("ShowToast")
		protected Object doInBackground(Object... params) {
			
			form = new RegisterForm();
			form.url = (String)params[ 0 ];
			form.mobile = (String)params[ 1 ];
			form.password = (String)params[ 2 ];
			form.code = (String)params[ 3 ];
			
			JSONObject request = new JSONObject();
			try {
				request.put("mobile", form.mobile);
				request.put("password", form.password);
				request.put("code", form.code);
				// The push token and device type go with the form, so the account is tied to this
				// device for push messages.
				request.put("jiGunagToken",MessageReceiver.pushToken);
				request.put("deviceType","A");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
			String json = CommonUtil.postJsonRequest(
					form.url,request) ;
			try {
				
				
				JSONObject response = new JSONObject(json);
				String error = response.getString("error");
				if(error.equals("1"))
				{
					String tips = response.getString("errMsg");
					Message m = new Message();
					m.what = 0;
					m.obj = tips;
					messageHandler.sendMessage(m);
				}
				else
				{
					JSONObject res = response.getJSONObject("result");
					// user must be set before what 2 is sent, because the handler runs on another
					// thread after this message arrives.
					user = new User(res.getString("memberId"),res.getString("nickname"),res.getString("type"),res.getString("headPic"),res.getString("isPushMsg"),res.getString("title"),res.getString("sex"));
					// 手机号注册，登录方式同手机登录
					user.setToken("1");
					
					Message m = new Message();
					m.what = 2;
					messageHandler.sendMessage(m);
				}
				
				
			} catch (JSONException e) {
				Message m = new Message();
				m.what = 0;
				m.obj = "网络出现问题";
				messageHandler.sendMessage(m);
				e.printStackTrace();
			}
			
			
			Log.d("wd","reg----send-----------"+json);
			return form;
		}
		@Override
		protected void onPostExecute(Object result) {
			
			// Does nothing more; all results reach the UI through messageHandler.
			super.onPostExecute(result);
		}
	}
		
}
