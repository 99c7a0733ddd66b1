package com.vellafen.cloudsay.common;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未读消息数：有未读时在头像上显示条数，否则隐藏
 * 参数依次为：TextView, 当前热点id, url, memberId, headerView, user
 */
public class UnreadCountTask extends AsyncTask<Object, Object, Object>
{
	TextView badge;

	@Override
	protected Object doInBackground(Object... args)
	{
		badge = (TextView) args[0];
		String url = (String) args[2];
		String memberId = (String) args[3];
		JSONObject body = new JSONObject();
		try
		{
			body.put("memberId", memberId);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		String result = CommonUtil.postJsonRequest(url, body);
		Log.d("unread", "haveNotReadMessage-----" + result);
		int count = 0;
		try
		{
			JSONObject jo = new JSONObject(result);
			if (!jo.getString("error").equals("1"))
			{
				count = Integer.parseInt(jo.getJSONObject("result").getString("notReadCount"));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return count;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		int count = (Integer) result;
		if (count > 0)
		{
			badge.setText(String.valueOf(count));
			badge.setVisibility(View.VISIBLE);
		} else
		{
			badge.setVisibility(View.GONE);
		}
	}
}
