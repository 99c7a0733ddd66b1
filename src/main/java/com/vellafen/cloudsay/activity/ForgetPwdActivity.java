/*
 * Resets a forgotten password through phone verification. onCreate binds the phone, code and
 * password fields, makes the submit button unclickable, prepares a one-minute countdown for the
 * send-code button, and attaches click and text listeners. CheckCodeTask posts the mobile number
 * and code; ResetPwdTask posts memberId and the new password. Both run on a worker thread and
 * report only by sending messages to the handler field: what 0 with errMsg on failure, 5 after a
 * valid code, 2 after a reset. Their onPostExecute adds nothing to the superclass.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends com.ab.activity.AbActivity {
	// 手机号 控件
	EditText phoneInput;
	// 验证码 控件
	EditText codeInput;
	// 密码 控件
	EditText pwdInput;
	SendSmsTask smsHelper;
	// 获取验证码
	Button sendCodeButton;
	// 提交按钮
	Button submitButton;
	String memberId;
	/**
	 * Drives the send-code button. Each tick keeps it unclickable until onFinish enables it again.
	 */
	CodeCountDownTimer countDownTimer;

	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;

	/**
	 * Both tasks post to this handler from their worker threads, so all their UI feedback goes
	 * through it rather than through onPostExecute.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler=new ForgetPwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局
		setAbContentView(R.layout.activity_forget_pwd);

		phoneInput = (EditText) findViewById(R.id.ed_forget_tel);
		codeInput = (EditText) findViewById(R.id.ed_forget_ma);
		pwdInput = (EditText) findViewById(R.id.ed_forget_pwd);

		// 发送验证码按钮
		sendCodeButton = (Button) findViewById(R.id.btn_forget_getma);
		// 提交按钮
		submitButton = (Button) findViewById(R.id.btn_forget_forget);
		submitButton.setClickable(false);
		
		// 安卓系统计时器
		countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);

		// 发送验证码添加监听
		sendCodeButton
				.setOnClickListener(new ForgetPwdSendCodeClickListener(this));

		// Each watcher receives the activity itself, one watcher per input field.
		phoneInput.addTextChangedListener(new ForgetPwdPhoneWatcher(this));
		codeInput.addTextChangedListener(new ForgetPwdCodeWatcher(this));
		pwdInput.addTextChangedListener(new ForgetPwdPasswordWatcher(this));
		// 提交按钮添加监听
		submitButton.setOnClickListener(new ForgetPwdSubmitListener(this));
	}

	/**
	 * 校验验证码类
	 * 
	 */
	class CheckCodeTask extends AsyncTask<Object, Object, Object> {
		CheckCodeParams params;

		class CheckCodeParams {
			String url;
			String mobile;
			String code;
		}

		/**
		 * Expects args in this order: URL, mobile, code. When error is "1", the handler gets what
		 * 0 with errMsg; any other value sends what 5 with no payload.
		 */
		@Override
		@SuppressLint("ShowToast")
		protected Object doInBackground(Object... urls) {
			params = new CheckCodeParams();
			params.url = (String) urls[0];
			params.mobile = (String) urls[1];
			params.code = (String) urls[2];
			JSONObject j = new JSONObject();
			try {
				j.put("mobile", params.mobile);
				j.put("code", params.code);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			String value = CommonUtil.postJsonRequest(params.url, j);
			// A reply that fails to parse or lacks error is only printed, and no message is sent,
			// so the handler hears nothing for that attempt.
			try {
				JSONObject object = new JSONObject(value);
				if (object.getString("error").equals("1")) {
					String showMessage = object.getString("errMsg");
					Message msg = new Message();
					msg.what = 0;
					msg.obj = showMessage;
					handler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 5;
					handler.sendMessage(msg);
				}

			} catch (JSONException e) {			
				e.printStackTrace();
			}
			Log.d("wd", "reg----send-----------" + value);

			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * 重置密码类
	 * 
	 */
	class ResetPwdTask extends AsyncTask<Object, Object, Object> {
		ResetPwdParams params;

		class ResetPwdParams {
			String url;
			String memberId;
			String password;
			String extra;
		}

		/**
		 * Expects args in this order: URL, memberId, password. It follows the same error
		 * convention as CheckCodeTask, but reports success as what 2.
		 */
		@Override
		@SuppressLint("ShowToast")
		protected Object doInBackground(Object... urls) {
			params = new ResetPwdParams();
			params.url = (String) urls[0];
			params.memberId = (String) urls[1];
			params.password = (String) urls[2];

			JSONObject j = new JSONObject();
			try {
				j.put("memberId", params.memberId);
				j.put("password", params.password);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			String value = CommonUtil.postJsonRequest(params.url, j);
			// As in CheckCodeTask, a parse failure sends no message to the handler.
			try {
				JSONObject object = new JSONObject(value);
				if (object.getString("error").equals("1")) {
					String showMessage = object.getString("errMsg");
					Message msg = new Message();
					msg.what = 0;
					msg.obj = showMessage;
					handler.sendMessage(msg);
					
				} else {
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}

			} catch (JSONException e) {			
				e.printStackTrace();
			}
			Log.d("wd", "reg----send-----------" + value);

			return params;

		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * 后退
	 *
	 */
	public void forgetBack(View view) {
		this.finish();
	}
	
	/**
	 * 设置计时器
	 * 
	 */
	class CodeCountDownTimer extends CountDownTimer{

		/**
		 * Built in onCreate with 60 * 1000 and 1000, meaning a one-minute run that ticks every
		 * second.
		 */
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			
		}

		/**
		 * When the minute ends, restores the button's label, yellow background and white text, and
		 * makes it clickable again.
		 */
		@Override
		public void onFinish() {
			sendCodeButton.setText("获取验证码");
			sendCodeButton.setBackgroundColor(getResources().getColor(R.color.yellow));
			sendCodeButton.setTextColor(getResources().getColor(R.color.white));
			sendCodeButton.setClickable(true);
		}

		/**
		 * The label shows whole seconds left by integer division; for example, 42870 ms shows
		 * "42S". Clickability is reset on every tick, so the button stays disabled for the whole
		 * run.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			sendCodeButton.setClickable(false);
			sendCodeButton.setBackgroundColor(getResources().getColor(R.color.hui));
			sendCodeButton.setTextColor(getResources().getColor(R.color.shenhui));
			sendCodeButton.setText(millisUntilFinished/1000+"S");
			
		}
		
	}
	/**
	 * The MobclickAgent onResume and onPause calls come as a pair, marking when this screen is
	 * active for analytics.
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
