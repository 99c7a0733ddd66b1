/*
 * Shows the full comment list of one article passed in by intent. The user can pull down to
 * reload, pull up for more pages and post a new comment. Loading starts from the loading dialog's
 * callback or the retry layout and runs through AbTask listeners. LoadCommentsTask posts the JSON
 * request off the main thread, appends parsed Topic entries to the list shared with
 * HotCommentAdapter, and updates totalPages and commentCount, which onLoadMore and the title read.
 * SendCommentTask posts a comment and reports the outcome only as an "addContent" broadcast,
 * caught by addCommentReceiver between onCreate and onDestroy.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.HotCommentAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.common.PullToRefreshLayout;
import com.vellafen.cloudsay.model.Profile2;
import com.vellafen.cloudsay.model.SubComment;
import com.vellafen.cloudsay.model.Topic;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.view.CommentReplyPopup;
import com.vellafen.cloudsay.view.ListScrollListener2;
import com.vellafen.cloudsay.view.ObservableScrollView;
import com.vellafen.cloudsay.view.ScrollViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 二级页面二
 * 
 */
public class CommentDetaileActivity extends com.ab.activity.AbActivity implements
		PullToRefreshLayout.PullListener, ScrollViewListener {
	View replyView, commentView;
	Button commentButton, repChatButton;
	CommentReplyPopup replyDialog;
	InputMethodManager inputMethodManager;
	HotCommentAdapter adapter;
	ObservableScrollView scrollView;
	EditText replyEditText;
	PullToRefreshLayout refreshLayout;
	LinearLayout noWifiLayout, bottomBar;
	RelativeLayout wifiLayout;
	ListView commentList;
	/**
	 * onLoadMore compares these two to decide whether another page exists; totalPages is
	 * overwritten from the worker thread by each parsed reply.
	 */
	int currentPage = 1, totalPages = 1;
	User user;
	Profile2 article;
	/**
	 * The same list object is handed to HotCommentAdapter and to LoadCommentsTask, so items the
	 * task appends appear after notifyDataSetChanged.
	 */
	List<Topic> comments;
	TextView titleView;
	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;
	/**
	 * Total from the last reply that parsed, shown in the title; stays 0 until then.
	 */
	int commentCount = 0;
	/**
	 * Receives the "addContent" action that SendCommentTask broadcasts.
	 */
	BroadcastReceiver addCommentReceiver = new CommentDetailReceiver(this);// 刷新二级页面的广播

	/**
	 * Fetches one page of top-level comments with their nested replies and appends them to a list
	 * supplied by the caller.
	 */
	class LoadCommentsTask extends AsyncTask<Object, Object, Object> {
		class LoadCommentsParams {
			ListView listView;
			List<Topic> comments;
			String url;
			String memberId;
			int page;
			String articleId;
			String extraParam;
			int pageCount;
		}

		LoadCommentsParams params;

		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... args) {
			params = new LoadCommentsParams();
			params.listView = (ListView) args[0];
			params.comments = (List<Topic>) args[1];
			params.url = (String) args[2];
			params.memberId = (String) args[3];// 登陆的用户id
			params.page = (Integer) args[4];// 页码
			params.articleId = (String) args[5];// 文章id
			params.extraParam = (String) args[6];
			// This default of 1 stays in effect when the reply is an error or cannot be parsed.
			params.pageCount = 1;
			JSONObject jsonParams = new JSONObject();
			try {
				// An empty member id leaves the key out, so the request then carries only article
				// id and page; a null id throws here.
				if (!params.memberId.equals("")) {
					jsonParams.put("memberId", params.memberId);
				}
				jsonParams.put("articleId", params.articleId);
				jsonParams.put("page", params.page);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = CommonUtil.postJsonRequest(params.url, jsonParams);
			Log.d("plplpl", "---pl-----first-----" + result);
			try {
				JSONObject jsonobject = new JSONObject(result);
				// This runs on a worker thread, so the toast is posted to the UI thread; the list
				// and counts keep their previous values.
				if (jsonobject.getString("error").equals("1")) {
					// Toast 只能在主线程显示
					final String errMsg = jsonobject.getString("errMsg");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(CommentDetaileActivity.this,
									errMsg, Toast.LENGTH_SHORT)
									.show();
						}
					});
				} else {
					JSONObject result2 = jsonobject.getJSONObject("result");
					JSONArray allCommentList = result2
							.getJSONArray("allCommentList");
					params.pageCount = result2.getInt("pageCount");
					// Shared fields are written here from the worker thread and read later on the
					// UI thread by onLoadMore and onPostExecute.
					totalPages = params.pageCount;
					commentCount = result2.getInt("allCommentCount");
					// The list is never cleared here, so loading page 1 into a non-empty list
					// keeps the earlier items in front of the new ones.
					for (int i = 0; i < allCommentList.length(); i++) {
						JSONObject item = allCommentList.getJSONObject(i);
						Topic topic = new Topic(item.getString("commentId"),
								item.getString("content"),
								item.getString("digNum"),
								item.getString("nickname"),
								item.getString("headPic"),
								item.getString("createTime"),
								item.getString("createTimeStr"),
								item.getString("isHotMember"),
								item.getString("isDiged"), "",
								item.getString("beReplyCommentCount"));
						// isNull is true both for a missing key and for an explicit JSON null; in
						// either case no sub-comment list is set on the Topic.
						if (!item.isNull("allSubCommentList")) {
							JSONArray allSubCommentList = item
									.getJSONArray("allSubCommentList");
							List<SubComment> subComments = new ArrayList<SubComment>();
							for (int j = 0; j < allSubCommentList.length(); j++) {
								JSONObject item2 = allSubCommentList
										.getJSONObject(j);
								
								SubComment subComment = new SubComment(item2
										.getString("commentId"), item2
										.getString("content"), item2
										.getString("digNum"), item2
										.getString("nickname"), item2
										.getString("createTime"), item2
										.getString("createTimeStr"), "", item2
										.getString("isDiged"),
										"", "");
								subComments.add(subComment);
							}
							topic.setSubCommentList(subComments);
						}
						params.comments.add(topic);
					}
				}

			} catch (JSONException e1) {
				// A missing key or bad value ends parsing at that item: comments appended before
				// it stay in the list and the rest of the page is dropped.
				e1.printStackTrace();
			}
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			LoadCommentsParams params = (LoadCommentsParams) result;
			titleView.setText(commentCount + "条评论");
			adapter.notifyDataSetChanged();
			CommonUtil.setListViewHeightByWidth(params.listView);
			// Issues one smooth scroll per page to multiples of 10; with pageCount 3 the targets
			// are positions 10, 20 and 30 in that order.
			for (int j = 1; j <= params.pageCount; j++) {
				if (params.pageCount == 0) {
					params.listView.smoothScrollToPosition(0);
				} else {
					params.listView.smoothScrollToPosition(j * 10);
				}
			}
			onCancelled();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_comment_detaile);
		// A second, separate inflation of the same layout; it is not the view tree attached by
		// setAbContentView.
		commentView = LayoutInflater.from(this).inflate(
				R.layout.activity_comment_detaile, null);
		replyView = LayoutInflater.from(this).inflate(
				R.layout.activity_comment_reply, null);
		// The reply field comes from a detached inflation of the reply layout, not from the
		// activity's content view.
		replyEditText = (EditText) replyView.findViewById(R.id.ed_content);
		commentList = (ListView) findViewById(R.id.lv_comment_de);
		titleView = (TextView) findViewById(R.id.tv_comment_title);
		commentButton = (Button) findViewById(R.id.ed_comm_rep);
		repChatButton = (Button) findViewById(R.id.btn_rep_chat);
		repChatButton.setBackgroundColor(getResources().getColor(
				R.color.yellow));
		scrollView = (ObservableScrollView) findViewById(R.id.scrollview_cm);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		bottomBar = (LinearLayout) findViewById(R.id.lin_comment_bottom);
		noWifiLayout = (LinearLayout) findViewById(R.id.lin_wifi);
		wifiLayout = (RelativeLayout) findViewById(R.id.rel_wifi);
		// 获取传过来的用户信息
		user = (User) getIntent().getSerializableExtra("user");
		// 获取传过来的文章信息
		article = (Profile2) getIntent().getSerializableExtra("reArticles");
		refreshLayout.setPullListener(this);
		comments = new ArrayList<Topic>();
		adapter = new HotCommentAdapter(comments, this, user, article);
		commentList.setAdapter(adapter);
		scrollView.setScrollViewListener(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Without a network nothing loads here; the no-network layout's click listener is the way
		// to retry.
		if (!BaseApplication.isNetworkAvailable()) {
			noWifiLayout.setVisibility(View.VISIBLE);
			wifiLayout.setVisibility(View.GONE);
		} else {
			wifiLayout.setVisibility(View.VISIBLE);
			noWifiLayout.setVisibility(View.GONE);
			// The first load is not started directly here; it is left to the loading dialog's load
			// callback.
			loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(this,
					R.drawable.ic_load, "");
			loadingDialog
					.setAbDialogOnLoadListener(new CommentRefreshCallback(this));
		}
		noWifiLayout
				.setOnClickListener(new CommentRefreshClickListener(this));
		commentButton
				.setOnClickListener(new CommentInputClickListener(this));
		repChatButton
				.setOnClickListener(new CommentSubmitClickListener(this));
		commentList
				.setOnItemClickListener(new CommentItemClickListener(this));
		// The action matches the broadcast sent by SendCommentTask; the registration is undone in
		// onDestroy.
		registerReceiver(addCommentReceiver,
				new IntentFilter("addContent"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (addCommentReceiver != null) {
			unregisterReceiver(addCommentReceiver);
		}
	}

	/**
	 * 点击返回
	 */
	public void commentDetaileBack(View view) {
		finish();

	}

	/** {@inheritDoc} 滚动事件监听器
	 */
	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x,
			int y, int oldx, int oldy) {
		// A drop in scroll offset of more than 40 hides the bottom bar, and a rise of more than 40
		// shows it. For example, oldy 200 to y 150 (a drop of 50) hides it, while 200 to 170 (30)
		// leaves it as it is.
		if (oldy > y && oldy - y > 40) {
			bottomBar.setVisibility(View.GONE);
		} else if (oldy < y && y - oldy > 40) {
			bottomBar.setVisibility(View.VISIBLE);
		}
	}

	/** {@inheritDoc} 下拉刷新
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		loadFirstPage();
	}

	/** {@inheritDoc} 上拉加载
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Only exact equality stops loading: totalPages 3 with currentPage 1 fetches another page,
		// while 3 with 3 reports result code -1 to the refresh layout.
		if (totalPages == currentPage) {
			refreshLayout.showRefreshResult(-1);
		} else {
			loadNextPage();
		}
	}

	/** {@inheritDoc}
	 */
	@Override
	public void onScrollChanged(ListScrollListener2 scrollView, int x, int y,
			int oldx, int oldy) {
	}


	/**
	 * Prepares logging, then runs CommentLoadTask through AbTask; pull-down refresh calls this.
	 */
	public void loadFirstPage() {
		com.ab.util.AbLogUtil.prepareLog(this);
		com.ab.task.AbTask task = new com.ab.task.AbTask();
		com.ab.task.AbTaskItem params = new com.ab.task.AbTaskItem();
		params.setListener(new CommentLoadTask(this));
		task.execute(params);
	}

	/**
	 * Runs CommentLoadMoreTask through AbTask; onLoadMore calls this only when totalPages differs
	 * from currentPage.
	 */
	public void loadNextPage() {
		com.ab.task.AbTask task = new com.ab.task.AbTask();
		com.ab.task.AbTaskItem params = new com.ab.task.AbTaskItem();
		params.setListener(new CommentLoadMoreTask(this));
		task.execute(params);
	}
	/**
	 * Posts one comment and hands the outcome to the broadcast receiver instead of updating views
	 * itself.
	 */
	class SendCommentTask extends AsyncTask<Object, Object, Object> {
		class SendCommentParams {
			String url;
			String memberId;
			String content;
			String targetId;
			String targetType;
			String commentId;
			String errMsg;
			String parentCommentId;
			String reserved;
		}

		SendCommentParams params;

		@SuppressLint({ "ShowToast", "SimpleDateFormat" })
		@Override
		protected Object doInBackground(Object... args) {
			params = new SendCommentParams();
			params.url = (String) args[0];
			params.memberId = (String) args[1];
			params.content = (String) args[2];
			params.targetId = (String) args[3];
			params.targetType = (String) args[4];
			params.parentCommentId = (String) args[5]; // 父ID（如果是第1级评论
														// 那么该参数为空）
			JSONObject jsonParams = new JSONObject();
			try {
				jsonParams.put("memberId", params.memberId);
				jsonParams.put("targetId", params.targetId);
				jsonParams.put("targetType", params.targetType);
				jsonParams.put("content", params.content);
				if (!params.parentCommentId.equals("")) {
					jsonParams.put("commentId", params.parentCommentId);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = CommonUtil.postJsonRequest(params.url, jsonParams);
			Log.d("hf", "---hf---------" + result);
			try {
				JSONObject reply = new JSONObject(result);
				// Exactly one of commentId and errMsg is non-empty; a reply that cannot be parsed
				// is reported as a failure.
				if (reply.getString("error").equals("1")) {
					params.commentId = "";
					params.errMsg = reply.getString("errMsg");
				} else {
					JSONObject sResult = reply.getJSONObject("result");
					params.commentId = sResult.getString("commentId");
					params.errMsg = "";
				}

			} catch (JSONException e1) {
				params.commentId = "";
				params.errMsg = "网络出现问题";
				e1.printStackTrace();
			}
			return params;
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		protected void onPostExecute(Object result) {
			SendCommentParams params = (SendCommentParams) result;
			Intent intent = new Intent("addContent");
			intent.setPackage(CommentDetaileActivity.this.getPackageName());
			intent.putExtra("rep", "addone");
			intent.putExtra("contentId", params.commentId);
			intent.putExtra("errMsg", params.errMsg);
			intent.putExtra("content", params.content);
			CommentDetaileActivity.this.sendBroadcast(intent);
			super.onPostExecute(result);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reports the screen's resume to the analytics agent; this is paired with the onPause call
		// below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
