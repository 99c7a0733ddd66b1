/*
 * Changes a member's password, given the old and the new one. The member id comes from the
 * launching intent's "memberId" extra. The submit button starts unclickable, and watchers and a
 * click listener are attached to the two password fields and the button. ChangePwdTask posts
 * version "1.0", memberId, oldPassword and password, then tells the handler field the outcome:
 * what 0 with errMsg when error is "1", and what 1 otherwise.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdPCActivity extends com.ab.activity.AbActivity{
	// 会员id
	String memberId;
	// 原密码 控件
	EditText oldPwdInput;
	// 新密码 控件
	EditText newPwdInput;
	// 提交按钮
	Button submitButton;
	
	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;
	
	/**
	 * Receives what 0 or what 1 from ChangePwdTask's worker thread and drives the UI response,
	 * since onPostExecute does nothing.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler=new ForgetPwdPCHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局
		setAbContentView(R.layout.activity_forget_pwd_pc);
		//获取id
		memberId=getIntent().getStringExtra("memberId");
		
		oldPwdInput=(EditText) findViewById(R.id.ed_forgetpc_pwd1);
		newPwdInput=(EditText) findViewById(R.id.ed_forgetpc_pwd2);
		submitButton=(Button) findViewById(R.id.btn_forgetpc_forget);
		submitButton.setClickable(false);
		
		oldPwdInput.addTextChangedListener(new ForgetPwdPCOldPasswordWatcher(this));
		newPwdInput.addTextChangedListener(new ForgetPwdPCNewPasswordWatcher(this));
		submitButton.setOnClickListener(new ForgetPwdPCSubmitListener(this));
		
	}
	/**
	 * 后退
	 * 
	 */
	public void forgetpcBack(View view) {
		this.finish();
	}
	
	/**
	 * 修改密码类
	 * 
	 */
	class ChangePwdTask extends AsyncTask<Object, Object, Object> {
		ChangePwdParams params;

		class ChangePwdParams {
			String url;
			String memberId;
			String oldPassword;
			String password;
		}

		/**
		 * Expects args in this order: URL, memberId, oldPassword, password. If the intent had no
		 * extra, memberId is null, and org.json's put with a null value removes the key instead of
		 * sending it.
		 */
		@Override
		@SuppressLint("ShowToast")
		protected Object doInBackground(Object... urls) {
			params = new ChangePwdParams();
			params.url = (String) urls[0];
			params.memberId = (String) urls[1];
			params.oldPassword = (String) urls[2];
			params.password = (String) urls[3];
			JSONObject j = new JSONObject();
			try {
				j.put("v", "1.0");
				j.put("memberId", params.memberId);
				j.put("oldPassword", params.oldPassword);
				j.put("password", params.password);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			String value = CommonUtil.postJsonRequest(params.url, j);
			// A reply that fails to parse or lacks error is only printed; no message is sent.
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
					msg.what = 1;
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
	 * Pairs with onPause for MobclickAgent session tracking of this screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
    @Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);}
}
