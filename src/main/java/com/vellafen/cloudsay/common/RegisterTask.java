/*
 * An AsyncTask that posts an accountId to the given URL through CommonUtil.postJsonRequest and
 * reports the outcome to a Handler from the background thread. Arguments are positional: URL,
 * accountId, Handler.
 */
package com.vellafen.cloudsay.common;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTask extends AsyncTask<Object, Object, Object>
{

	RegisterParams params;

	@SuppressLint("ShowToast")
	@Override
	protected Object doInBackground(Object... arg0)
	{
		params = new RegisterParams();
		params.url = (String) arg0[0];
		params.accountId = (String) arg0[1];
		params.handler = (Handler) arg0[2];
		JSONObject obj = new JSONObject();
		try
		{
			obj.put("accountId", params.accountId);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		String result = CommonUtil.postJsonRequest(params.url, obj);
		try {
			Log.d("wd", "send....sendmamamama-----------" + result);
			JSONObject jo = new JSONObject(result);
			String errCode = jo.getString("error");
			// error "1" sends what 0 with errMsg as obj. Any other value sends what 1, whose obj
			// is the memberId only when registerFlag is "1" and null otherwise, so obj tells the
			// two registerFlag cases apart.
			if (errCode.equals("1"))
			{

				String errMsg = jo.getString("errMsg");
				Message msg = new Message();
				msg.what = 0;
				msg.obj = errMsg;
				params.handler.sendMessage(msg);
			} else
			{
				JSONObject jres = jo.getJSONObject("result");
				String registerFlag = jres.getString("registerFlag");
				Message msg = new Message();
				msg.what = 1;
				if (registerFlag.equals("1"))
				{
					String memberId = jres.getString("memberId");
					msg.obj = memberId;
				}
				params.handler.sendMessage(msg);
			}

		} catch (JSONException e) {
			// An empty or malformed response is reported like an error.
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "网络出现问题";
			params.handler.sendMessage(msg);
			e.printStackTrace();
		}

		Log.d("wd", "chcket....send-----------" + result);
		// The outcome reaches callers only through the handler. The returned params go to
		// onPostExecute, which does nothing beyond the superclass.
		return params;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);
	}

	class RegisterParams
	{
		String url;
		String accountId;
		Handler handler;

	}

}
