/*
 * An AsyncTask that posts authorMemberId and memberId to a URL and reports success or failure to a
 * Handler. Arguments are positional: URL, memberId, authorMemberId, Button, Handler.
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

public class ResultNotifyTask extends AsyncTask<Object, Object, Object>
{

	NotifyParams params;
	// 成功时发送的消息码
	int successWhat = 3;

	@SuppressLint("ShowToast")
	@Override
	protected Object doInBackground(Object... arg0)
	{
		params = new NotifyParams();
		params.url = (String) arg0[0];
		params.memberId = (String) arg0[1];
		params.authorMemberId = (String) arg0[2];
		params.button = (Button) arg0[3];
		params.handler = (Handler) arg0[4];
		JSONObject body = new JSONObject();
		try
		{
			// postJsonRequest writes its own v into this same object, so this "1.0" is replaced by
			// the app version before sending.
			body.put("v", "1.0");
			body.put("authorMemberId", params.authorMemberId);
			body.put("memberId", params.memberId);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		String result = CommonUtil.postJsonRequest(params.url, body);
		Log.d("jgz", "getaraList-----------hhhh-----" + result);
		try
		{
			JSONObject jo = new JSONObject(result);
			String errCode = jo.getString("error");
			// error "1" sends what 0 with errMsg; any other value sends successWhat with no obj. A
			// response that fails to parse is reported like an error.
			if (errCode.equals("1"))
			{

				String errMsg = jo.getString("errMsg");
				Message msg = new Message();
				msg.what = 0;
				msg.obj = errMsg;
				params.handler.sendMessage(msg);
			} else
			{
				Message msg = new Message();
				msg.what = successWhat;
				params.handler.sendMessage(msg);
			}

		} catch (JSONException e)
		{
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "网络出现问题";
			params.handler.sendMessage(msg);
			e.printStackTrace();
		}
		// onPostExecute adds nothing, so the handler message is the only result. sendMessage is
		// called from the worker thread and delivered on the handler's own looper.
		return params;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);
	}

	class NotifyParams
	{
		String url;
		String authorMemberId;
		String memberId;
		Button button;
		Handler handler;

	}
}
