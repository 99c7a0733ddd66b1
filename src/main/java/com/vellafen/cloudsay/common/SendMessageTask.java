package com.vellafen.cloudsay.common;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量关注推荐红人
 * 参数依次为：url, memberId, 以"|"分隔的被关注者id, Handler, 成功时回传的标记
 */
public class SendMessageTask extends AsyncTask<Object, Object, Object>
{
	@Override
	protected Object doInBackground(Object... args)
	{
		String url = (String) args[0];
		String memberId = (String) args[1];
		String authorMemberIds = (String) args[2];
		Handler handler = (Handler) args[3];
		JSONObject body = new JSONObject();
		try
		{
			body.put("authorMemberId", authorMemberIds);
			body.put("memberId", memberId);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		String result = CommonUtil.postJsonRequest(url, body);
		Log.d("jgz", "followMember-----" + result);
		try
		{
			JSONObject jo = new JSONObject(result);
			Message msg = new Message();
			// error "1" sends what 0 with errMsg; otherwise what 2 with the flag
			if (jo.getString("error").equals("1"))
			{
				msg.what = 0;
				msg.obj = jo.getString("errMsg");
			} else
			{
				msg.what = 2;
				msg.obj = args[4];
			}
			handler.sendMessage(msg);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
