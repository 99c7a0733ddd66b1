/*
 * Edits the user's profile description. The current text comes in as the "desc" extra and the id
 * as "memberId". On submit, non-empty text must be 2 to 30 characters before UpdateDescTask posts
 * it. The task reports back only through handler messages: 0 with a text to show, 1 on success.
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

//跟新个人简介
public class UpdateDescActivity extends com.ab.activity.AbActivity {
	EditText descEditText; // 编辑简介
	String desc;// 个性签名（简介）
	String memberId;
	/**
	 * UpdateDescHandler receives code 0 with a message in obj, or code 1 when the server accepts
	 * the change.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new UpdateDescHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_update_desc);
		descEditText = (EditText) findViewById(R.id.ed_updated_desc);
		memberId = getIntent().getStringExtra("memberId");
		desc = getIntent().getStringExtra("desc");
		descEditText.setFocusable(true);
		descEditText.setText(desc);
		// The cursor is placed at the end of the prefilled text, and the keyboard is forced
		// visible.
		descEditText.setSelection(descEditText.length());
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	public void updateDescBack(View view) {
		finish();
	}

	public void updateDesc(View view) {
		// Empty text skips the length check and is submitted as is. For example, "" is sent, while
		// "a" (length 1) is rejected with a code 0 message.
		if (descEditText.getText().toString().equals("")) {
			// 显示网络提示框
			if (BaseApplication.isNetworkAvailable()) {
				new UpdateDescTask().execute("http://api.appserver.example/app/editMemberInfo",
						descEditText.getText().toString(), memberId);
			} else {
				// The offline dialog shown for empty text uses UpdateDescCancelListener, while the
				// later branch uses UpdateDescDismissListener.
				Dialogs.AlertDialogBuilder builder = new Dialogs.AlertDialogBuilder(this);
				builder.setMessage("请检查网络");
				builder.setPositiveButton("确定", new UpdateDescCancelListener(this));
				builder.create().show();
			}
		} else if (descEditText.getText().toString().length() < 2 || descEditText.getText().toString().length() > 30) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "简介2-30个字符";
			handler.sendMessage(msg);
		} else {
			if (BaseApplication.isNetworkAvailable()) {
				new UpdateDescTask().execute("http://api.appserver.example/app/editMemberInfo",
						descEditText.getText().toString(), memberId);
			} else {
				Dialogs.AlertDialogBuilder builder = new Dialogs.AlertDialogBuilder(this);
				builder.setMessage("请检查网络");
				builder.setPositiveButton("确定", new UpdateDescDismissListener(this));
				builder.create().show();
			}
		}
	}

	public void clearDesc(View view) {
		descEditText.setText("");
	}

	/**
	 * Builds a JSON body from the url, text and memberId, posts it, and maps the response's
	 * "error" field to a handler message.
	 */
	class UpdateDescTask extends AsyncTask<Object, Object, Object> {
		UpdateDescParams params;

		@Override
		@SuppressLint("ShowToast")
		protected Object doInBackground(Object... params) {
			this.params = new UpdateDescParams();
			this.params.url = (String) params[0];
			this.params.desc = (String) params[1];
			this.params.memberId = (String) params[2];
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("desc", this.params.desc);
				jsonObject.put("memberId", this.params.memberId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The raw response is parsed afterwards. Any unparseable or field-missing response
			// lands in the JSONException branch and reports a network problem.
			String mstring = CommonUtil.postJsonRequest(this.params.url, jsonObject);
			try {
				JSONObject json = new JSONObject(mstring);
				// Only an "error" value of "0" counts as success. Any other value sends code 0.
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
			// The returned params are not used by onPostExecute.
			return this.params;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}

		class UpdateDescParams {
			String url;
			String desc;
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
