/*
 * Shows a list of common questions and their answers, fetched from the server. On create, the
 * activity checks whether the network is available. Without a network, only the no-network layout
 * is shown. With one, the content layout is shown and a loading dialog opens with a refresh
 * callback attached. LoadProblemsTask posts a page number to a URL and turns each question entry
 * into a Pair added to the list it was given. Back on the main thread, it swaps the layouts,
 * closes the dialog and binds a new adapter.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.CommonProblemAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonProblemActivity extends com.ab.activity.AbActivity {
	/**
	 * Created empty in onCreate. LoadProblemsTask appends to the list passed as its second
	 * argument and never clears it first.
	 */
	List<Pair> problems;
	/**
	 * Stays null when onCreate finds no network, which is why onPostExecute checks it before
	 * calling loadFinish.
	 */
	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;
	LinearLayout contentLayout, noWifiLayout;

	ListView problemList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局
		setAbContentView(R.layout.activity_common_problem);

		problemList = (ListView) findViewById(R.id.lv_comm_pro);

		noWifiLayout = (LinearLayout) findViewById(R.id.lin_wifi);
		contentLayout = (LinearLayout) findViewById(R.id.rel_wifi);

		// 数据源集合
		problems = new ArrayList<Pair>();

		if (!BaseApplication.isNetworkAvailable()) {
			noWifiLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			noWifiLayout.setVisibility(View.GONE);
			loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(this,
					R.drawable.ic_load, "");
			loadingDialog
					.setAbDialogOnLoadListener(new CommonProblemRefreshCallback(this));
		}

		// Attached outside the if, so the listener exists in both branches, even when the layout
		// starts hidden.
		noWifiLayout
				.setOnClickListener(new CommonProblemLoadClickListener(this));
	}

	/**
	 * 获取常见问题类
	 * 
	 */
	class LoadProblemsTask extends AsyncTask<Object, Object, Object> {

		LoadProblemsParams params;

		class LoadProblemsParams {
			ListView listView;
			List<Pair> items;
			String url;
			String page;
		}

		/**
		 * Expects args in this order: ListView, List of Pair, URL, page string. A wrong type or
		 * order fails the casts with ClassCastException. The page is sent as a string under
		 * "page".
		 */
		@Override
		@SuppressLint("ShowToast")
		protected Object doInBackground(Object... args) {

			params = new LoadProblemsParams();
			params.listView = (ListView) args[0];
			params.items = (List<Pair>) args[1];
			params.url = (String) args[2];
			params.page = (String) args[3];

			JSONObject j = new JSONObject();
			try {
				j.put("page", params.page);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			String value = CommonUtil.postJsonRequest(params.url, j);
			Log.d("jgz", "---pl-----getaraList-----" + value);
			try {
				JSONObject object = new JSONObject(value);
				// Only the string "1" counts as failure. Any other error value goes on to parse
				// result.questionList.
				if (object.getString("error").equals("1")) {
					// Toast 只能在主线程显示
					final String errMsg = object.getString("errMsg");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(CommonProblemActivity.this,
									errMsg, Toast.LENGTH_SHORT)
									.show();
						}
					});
				} else {
					JSONArray array = object.getJSONObject("result")
							.getJSONArray("questionList");
					// Each entry becomes Pair(questionDesc, answer). A JSONException partway
					// through keeps the entries already added and skips the rest.
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						Pair p = new Pair(obj.getString("questionDesc"),
								obj.getString("answer"));
						params.items.add(p);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The params object is returned on every path, error or not, so onPostExecute always
			// gets a non-null result.
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Runs on the main thread. The adapter is built even after a server error; it then
			// shows whatever the list already held.
			LoadProblemsParams params = (LoadProblemsParams) result;
			contentLayout.setVisibility(View.VISIBLE);
			noWifiLayout.setVisibility(View.GONE);
			if (loadingDialog != null)
				loadingDialog.loadFinish();

			params.listView.setAdapter(new CommonProblemAdapter(params.items,
					CommonProblemActivity.this));

			super.onPostExecute(result);
		}
	}

	/**
	 * 后退
	 */
	public void commonProBack(View view) {
		this.finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
