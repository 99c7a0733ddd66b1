/*
 * Background task that posts a memberId and messageType as JSON to a URL, then hides two text
 * views on the UI thread. doInBackground unpacks its arguments into a HideMessageParams and
 * ignores the server reply. It returns that holder so onPostExecute can reach the views.
 */
package com.vellafen.cloudsay.common;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐藏消息
 */
public class HideMessageTask extends AsyncTask<Object, Object, Object>{
	
	HideMessageParams params;
	
	@Override
	protected Object doInBackground(Object... params) {
		// Arguments must be url, memberId, messageType, message view and hint view, in that order.
		this.params = new HideMessageParams();
		this.params.url = (String)params[0];
		this.params.memberId = (String) params[1];
		this.params.messageType = (String) params[2];
		this.params.messageView = (TextView) params[3];
		this.params.hintView = (TextView) params[4];
		JSONObject object = new JSONObject();
		try {
			object.put("memberId", this.params.memberId);
			object.put("messageType", this.params.messageType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CommonUtil.postJsonRequest(this.params.url, object);
		return this.params;
	}
	
	class HideMessageParams{
		String url;
		String memberId;
		String messageType;
		TextView messageView;
		TextView hintView;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		HideMessageParams p = (HideMessageParams)result;
		p.messageView.setVisibility(View.GONE);
		p.hintView.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

}
