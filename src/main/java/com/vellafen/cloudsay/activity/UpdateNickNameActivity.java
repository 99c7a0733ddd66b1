/*
 * Edits the user's nickname. The current value comes in as the "username" extra and the id as
 * "memberId". Text must be 2 to 20 characters before UpdateNickNameTask posts it. Every outcome
 * returns through handler messages: 0 with a text to show, 1 on success.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.view.Dialogs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称
 *
 */
public class UpdateNickNameActivity extends com.ab.activity.AbActivity {
	/**
	 * UpdateNickNameHandler receives code 0 with a message in obj, or code 1 after a successful
	 * update.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new UpdateNickNameHandler(this);
	EditText nameEditText; // 编辑区
	String username; // 昵称
	String memberId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_update_nick_name);
		nameEditText = (EditText) findViewById(R.id.ed_updatenn_name);
		memberId = getIntent().getStringExtra("memberId");
		username = getIntent().getStringExtra("username");
		nameEditText.setFocusable(true);
		nameEditText.setText(username);
		// The cursor is placed after the prefilled nickname, and the keyboard is forced visible.
		nameEditText.setSelection(nameEditText.length());
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * 返回当前页面
	 */
	public void updateNameBack(View view) {
		finish();
	}

	/**
	 * 点击修改昵称，并验证
	 */
	public void updateNickname(View view) {
		// 修改昵称后，判断昵称长度 2-20
		if (nameEditText.getText().toString().equals("")) {
			// Empty input shows the same length message as out-of-range input.
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "昵称2-20个字符";
			handler.sendMessage(msg);
		} else if (nameEditText.getText().toString().length() < 2 || nameEditText.getText().toString().length() > 20) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "昵称2-20个字符";
			handler.sendMessage(msg);
		} else {
			// When offline, nothing is sent and a "check network" dialog is shown.
			if (BaseApplication.isNetworkAvailable()) {
				new UpdateNickNameTask().execute("http://api.appserver.example/app/editMemberInfo",
						nameEditText.getText().toString(), memberId);
			} else {
				Dialogs.AlertDialogBuilder builder = new Dialogs.AlertDialogBuilder(this);
				builder.setMessage("请检查网络");
				builder.setPositiveButton("确定", new UpdateNickNameDismissListener(this));
				builder.create().show();
			}
		}
	}

	/**
	 * 点击X，清空输入内容
	 */
	public void clearNickname(View view) {
		nameEditText.setText("");
	}

	// 向服务器请求跟新用户昵称
	class UpdateNickNameTask extends AsyncTask<Object, Object, Object> {
		UpdateNickNameParams params;

		@Override
		@SuppressLint("ShowToast")
		protected Object doInBackground(Object... params) {
			this.params = new UpdateNickNameParams();
			this.params.url = (String) params[0];
			this.params.nickname = (String) params[1];
			this.params.memberId = (String) params[2];
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("nickname", this.params.nickname);
				jsonObject.put("memberId", this.params.memberId);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			String mstring = CommonUtil.postJsonRequest(this.params.url, jsonObject);
			try {
				JSONObject json = new JSONObject(mstring);
				// Only an "error" value of "0" sends code 1. Any other value, or an unparseable
				// response, sends code 0 with the network-problem text.
				if (json.getString("error").equals("0")) {
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 0;
					msg.obj = "网络出现问题";
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = "网络出现问题";
				handler.sendMessage(msg);
				e.printStackTrace();
			}
			// The returned params are not read by onPostExecute.
			return this.params;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}

		class UpdateNickNameParams {
			String url;
			String nickname;
			String memberId;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics onResume and onPause are paired so each visible session is recorded.
		com.umeng.analytics.MobclickAgent.onResume(this); // 友盟统计
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
