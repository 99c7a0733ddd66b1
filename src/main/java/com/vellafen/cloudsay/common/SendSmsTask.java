/*
 * Background task that posts a mobile number as JSON to a URL and reports the outcome to a Handler
 * as message what 3 (with a text in obj) or what 4. The Handler's thread receives these messages,
 * so the caller reacts there; onPostExecute does nothing beyond the base call.
 */
package com.vellafen.cloudsay.common;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送短信
 */
public class SendSmsTask extends AsyncTask<Object, Object, Object> {
	
	SmsParams params;
	
	@SuppressLint("ShowToast")
	@Override
	protected Object doInBackground(Object... arg0) {
		this.params = new SmsParams();
		// Arguments must be url, mobile number, button and Handler, in that order.
		this.params.url = (String) arg0[0];//url
		this.params.mobile = (String) arg0[1];//手机号
		this.params.button = (Button) arg0[2];//按钮
		this.params.handler = (android.os.Handler) arg0[3];
		this.params.text = "";
		JSONObject object = new JSONObject();
		try {
			object.put("mobile", this.params.mobile);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String result = CommonUtil.postJsonRequest(this.params.url, object);
		try {
			JSONObject obj = new JSONObject(result);
			// An "error" value of "1" sends what 3 with errMsg, and any other value sends what 4.
			// A reply that is not JSON is reported like an error.
			if (obj.getString("error").equals("1")) {
				String error = obj.getString("errMsg");
				
				Message msg = new Message();
				msg.what = 3;
				msg.obj = error;
				this.params.handler.sendMessage(msg);

			}else{
				Message msg = new Message();
				msg.what = 4;
				this.params.handler.sendMessage(msg);
			}
			
		} catch (JSONException e) {
			Message msg = new Message();
			msg.what = 3;
			msg.obj = "网络出现问题";
			this.params.handler.sendMessage(msg);
			e.printStackTrace();
		}
		// The raw reply is logged after the Handler has been messaged, whichever branch ran.
		Log.d("wd", "ma----send-----------" + result);
		return this.params;
	}

	@Override
	protected void onPostExecute(Object result) {

		super.onPostExecute(result);
	}

	
	class SmsParams {
		Handler handler;
		Button button;
		String url;
		String mobile;
		String text;
	}
}
