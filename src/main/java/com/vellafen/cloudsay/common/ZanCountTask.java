/*
 * An AsyncTask that posts articleId and memberId to a URL. Then, on the UI thread, it shows the
 * passed count minus one and sets wz_zan_black as the view's left icon. Arguments are positional:
 * TextView, URL, articleId, Context, memberId, count string.
 */
package com.vellafen.cloudsay.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.vellafen.cloudsay.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞：提交请求后将计数减一并显示 wz_zan_black 图标
 */

public class ZanCountTask extends AsyncTask<Object, Object, Object>
{
	ZanParams params;

	@Override
	protected Object doInBackground(Object... arg0)
	{
		params = new ZanParams();
		params.countView = (TextView) arg0[0];
		params.url = (String) arg0[1];
		params.articleId = (String) arg0[2];
		params.context = (Context) arg0[3];
		params.memberId= (String) arg0[4];
		params.count= (String) arg0[5];
		JSONObject obj = new JSONObject();
		try {
			obj.put("articleId", params.articleId);
			obj.put("memberId", params.memberId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String result = CommonUtil.postJsonRequest(params.url, obj);
		Log.d("getaraList", "--------getaraList-----+" + result);
		try
		{
			// Only the error code is read, and only for logging. A failed or empty response is
			// caught here and does not stop the view update that follows.
			JSONObject jo = new JSONObject(result);
			String errCodes = jo.getString("error");
			Log.d("wzz", "dz----" + errCodes);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return params;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		ZanParams params = (ZanParams)result;
		// The count comes from the caller as text and must parse as an integer. For example, "12"
		// is shown as two spaces followed by 11.
		int integer = Integer.parseInt(params.count);
		params.countView.setText("  "+(integer-1));
		// Bounds are set to the drawable's minimum size because setCompoundDrawables uses the
		// bounds it is given and would otherwise draw nothing.
		Drawable zanNo = params.context.getResources().getDrawable(R.drawable.wz_zan_black);
		// 设置图片宽高
		zanNo.setBounds(0, 0, zanNo.getMinimumWidth(), zanNo.getMinimumHeight());
		params.countView.setCompoundDrawables(zanNo, null, null, null);
		
		super.onPostExecute(result);
	}

	class ZanParams
	{
		TextView countView;
		String url;
		String articleId;
		Context context;
		String memberId;
		String count;
		
	}

}
