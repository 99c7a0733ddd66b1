/*
 * Shows the replies under one hot comment passed in by intent, with pull-down reload, pull-up
 * paging and posting a reply. Loads go from the dialog callback or the retry layout through AbTask
 * listeners to LoadSonCommentsTask. That task posts the request off the main thread, appends
 * SubComment entries to the list shared with CommentAdapter, updates totalPages and commentCount,
 * and attaches the adapter to the list view. SendSonCommentTask posts a reply and reports only
 * through an "addContentSon" broadcast, caught by addCommentReceiver while the activity is alive.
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

import com.umeng.analytics.MobclickAgent;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.CommentAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.common.PullToRefreshLayout;
import com.vellafen.cloudsay.model.SubComment;
import com.vellafen.cloudsay.model.Profile2;
import com.vellafen.cloudsay.model.Topic;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.view.CommentReplyPopup;
import com.vellafen.cloudsay.view.ListScrollListener2;
import com.vellafen.cloudsay.view.MyListView;
import com.vellafen.cloudsay.view.ObservableScrollView;
import com.vellafen.cloudsay.view.ScrollViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 三级页面
 * 
 */
public class CommentSonDetaileActivity extends com.ab.activity.AbActivity implements PullToRefreshLayout.PullListener, ScrollViewListener{
	MyListView commentList;
	View replyView, commentView;
	Button replyButton, repChatButton;
	CommentReplyPopup replyDialog;
	InputMethodManager inputMethodManager;
	CommentAdapter adapter;
	PullToRefreshLayout refreshLayout;
	ObservableScrollView scrollView;
	EditText replyEditText;
	LinearLayout noWifiLayout, bottomBar;
	RelativeLayout wifiLayout;
	User user;
	Profile2 article;
	int commentCount=0;
	TextView titleView;
	Topic hotComment;
	/**
	 * Backing list shared by CommentAdapter and LoadSonCommentsTask; the task appends to it.
	 */
	List<SubComment> subComments;
	/**
	 * onLoadMore compares these two; totalPages is rewritten on the worker thread from each
	 * successful reply.
	 */
	int currentPage = 1, totalPages = 1;
	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;
	/**
	 * Handles the "addContentSon" action that SendSonCommentTask sends.
	 */
	BroadcastReceiver addCommentReceiver=new CommentSonReceiver(this);//刷新三级评论的广播
	/**
	 * Fetches one page of replies to a single comment and appends them to the list supplied by the
	 * caller.
	 */
	class LoadSonCommentsTask extends AsyncTask<Object, Object, Object> {
		class LoadSonCommentsParams {
			ListView listView;
			List<SubComment> subComments;
			String url;
			String memberId;
			int page;
			String commentId;
			Topic hotComment;
			String pageSize;
			int pageCount;
		}

		LoadSonCommentsParams params;

		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... args) {
			params = new LoadSonCommentsParams();
			params.listView = (ListView) args[0];
			params.url = (String) args[1];
			params.memberId = (String) args[2];
			params.page = (Integer) args[3];
			params.commentId = (String) args[4];
			params.hotComment = (Topic) args[5];
			params.pageSize = (String) args[6];
			params.subComments = (List<SubComment>) args[7];
			// Stays 1 when the reply is not a success or does not parse.
			params.pageCount = 1;
			JSONObject jsonParams = new JSONObject();
			try {
				jsonParams.put("page", params.page);
				// An empty member id omits that key; page, page size and comment id are always
				// sent.
				if (!params.memberId.equals("")) {
					jsonParams.put("memberId", params.memberId);
				}
				jsonParams.put("pageSize", params.pageSize);
				jsonParams.put("commentId", params.commentId);
				jsonParams.put("page", params.page);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			String result = CommonUtil.postJsonRequest(params.url, jsonParams);
			Log.d("plplpl", "---plson-----son-----" + result);
			try {
				JSONObject json = new JSONObject(result);
				// Only error "0" counts as success; any other value leaves the list and counts
				// untouched and shows the user nothing.
				if (json.getString("error").equals("0")) {
					JSONObject result2 = json.getJSONObject("result");
					JSONArray allCommentList = result2.getJSONArray("allCommentList");
					params.pageCount = result2.getInt("pageCount");
					totalPages = params.pageCount;
					// The total comes from "commentCount", unlike the "allCommentCount" key read
					// by the article comment screen.
					commentCount = result2.getInt("commentCount");
					for (int j = 0; j < allCommentList.length(); j++) {
						JSONObject item = allCommentList.getJSONObject(j);
						SubComment subComment = new SubComment(item.getString("commentId"), item.getString("content"),
								item.getString("digNum"), item.getString("nickname"), item.getString("createTime"),
								item.getString("createTimeStr"), item.getString("isHotMember"), item.getString("isDiged"),
								item.getString("beReplyNickname"),item.getString("isMineComment"));
						// Entries are appended and never cleared here, so a reload into a
						// non-empty list keeps the earlier entries ahead of the new ones.
						params.subComments.add(subComment);
					}
				}
			} catch (JSONException e) {
				// A missing key ends parsing at that item; replies appended before it remain in
				// the list.
				e.printStackTrace();
			}

			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Runs on the UI thread. The adapter is attached here on every load rather than in
			// onCreate, so the list shows nothing until the first load finishes.
			LoadSonCommentsParams params = (LoadSonCommentsParams) result;
			params.listView.setAdapter(adapter);
			CommonUtil.setListViewHeightByWidth(params.listView);
			// Issues smooth scrolls in turn to 10, 20 and so on up to pageCount times 10;
			// pageCount 2 gives 10, then 20.
			for (int j = 1; j <= params.pageCount; j++) {
				if (params.pageCount == 0) {
					params.listView.smoothScrollToPosition(0);
				} else {
					params.listView.smoothScrollToPosition(j * 10);
				}
			}
			titleView.setText(commentCount + "条评论");
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_comment_son);
		// A separate inflation of the same layout; it is not the view tree attached by
		// setAbContentView.
		commentView = LayoutInflater.from(this).inflate(
				R.layout.activity_comment_son, null);
		replyView = LayoutInflater.from(this).inflate(
				R.layout.activity_comment_reply, null);
		// The reply field belongs to a detached inflation of the reply layout, not to the
		// activity's content view.
		replyEditText = (EditText) replyView.findViewById(R.id.ed_content);
		commentList = (MyListView) findViewById(R.id.lv_commentson_de);
		titleView = (TextView) findViewById(R.id.tv_commentson_title);
		replyButton = (Button) findViewById(R.id.ed_commson_rep);
		repChatButton = (Button) findViewById(R.id.btn_rep_chat);
		repChatButton.setBackgroundColor(getResources().getColor(
				R.color.yellow));
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		scrollView = (ObservableScrollView) findViewById(R.id.scrollview_cm);
		noWifiLayout = (LinearLayout) findViewById(R.id.lin_wifi);
		wifiLayout = (RelativeLayout) findViewById(R.id.rel_wifi);
		bottomBar = (LinearLayout) findViewById(R.id.lin_commentson_bottom);
		//获取传过来的用户信息
		user = (User) getIntent().getSerializableExtra("user");
		//获取传过来的hotComment对象
		hotComment = (Topic) getIntent().getSerializableExtra("hotComment");
		//设置评论页面的下拉刷新监听
		refreshLayout.setPullListener(this);
		//获取传递过来的文章实体类对象
		article = (Profile2) getIntent().getSerializableExtra("reArticles");
		//设置评论列表的数据源
		subComments = new ArrayList<SubComment>();
		// Created here but attached to the list view only in LoadSonCommentsTask.onPostExecute.
		adapter = new CommentAdapter(subComments, this, hotComment, user);
		// Offline, nothing loads until the no-network layout is tapped.
		if (!BaseApplication.isNetworkAvailable()) {
			noWifiLayout.setVisibility(View.VISIBLE);
			wifiLayout.setVisibility(View.GONE);
		} else {
			wifiLayout.setVisibility(View.VISIBLE);
			noWifiLayout.setVisibility(View.GONE);
			// The first load is left to the loading dialog's load callback rather than started
			// here.
			loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(this,
					R.drawable.ic_load, "");
			loadingDialog
					.setAbDialogOnLoadListener(new CommentSonRefreshCallback(this));
		}
		noWifiLayout
				.setOnClickListener(new CommentSonLoadClickListener(this));
		scrollView.setScrollViewListener(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		replyButton
				.setOnClickListener(new CommentSonPopupClickListener(this));
		repChatButton
				.setOnClickListener(new CommentSonSubmitClickListener(this));
		// The action matches SendSonCommentTask's broadcast; the registration is undone in
		// onDestroy.
		registerReceiver(addCommentReceiver, new IntentFilter(
				"addContentSon"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(addCommentReceiver!=null){
			unregisterReceiver(addCommentReceiver);
		}
	}
	
	public void commentsonDetaileBack(View view) {
		finish();
	}
	/** {@inheritDoc} 滚动事件监听器
	 */
	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x,
			int y, int oldx, int oldy) {
		// A drop in offset of more than 40 hides the bottom bar, and a rise of more than 40 shows
		// it. For example, oldy 300 to y 250 hides it, while 300 to 280 changes nothing.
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
		// A reply list with no pages (totalPages 0) is at its end too.
		if(totalPages<=currentPage){
			// With totalPages 2 and currentPage 2, result code -1 is reported and no request is
			// made.
			refreshLayout.showRefreshResult(-1);
		}
		else{
			loadNextPage();
		}
	}
	
	/**
	 * Prepares logging, then runs CommentSonLoader through AbTask; pull-down refresh calls this.
	 */
	public void loadFirstPage() {
		com.ab.util.AbLogUtil.prepareLog(this);
		com.ab.task.AbTask task = new com.ab.task.AbTask();
		com.ab.task.AbTaskItem params = new com.ab.task.AbTaskItem();
		params.setListener(new CommentSonLoader(this));
		task.execute(params);
	}

	/**
	 * Runs CommentSonLoadMoreLoader through AbTask; onLoadMore calls this only while totalPages
	 * exceeds currentPage.
	 */
	public void loadNextPage() {
		com.ab.task.AbTask task = new com.ab.task.AbTask();
		com.ab.task.AbTaskItem params = new com.ab.task.AbTaskItem();
		params.setListener(new CommentSonLoadMoreLoader(this));
		task.execute(params);
	}


	@Override
	public void onScrollChanged(ListScrollListener2 scrollView, int x, int y,
			int oldx, int oldy) {
	}
	
	/**
	 * Posts one reply and reports the outcome only through a broadcast.
	 */
	class SendSonCommentTask
			extends
				AsyncTask<Object, Object, Object> {

		class SendSonCommentParams {
			String url;
			String memberId;
			String content;
			String targetId;
			String targetType;
			String commentId;
			String errMsg;
			String parentId;
		}

		SendSonCommentParams params;

		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... args) {
			params = new SendSonCommentParams();
			params.url = (String) args[0];
			params.memberId = (String) args[1];
			params.content = (String) args[2];
			params.targetId = (String) args[3];
			params.targetType = (String) args[4];
			params.parentId = (String) args[5]; // 父ID（如果是第1级评论 那么该参数为空）
			JSONObject jsonParams = new JSONObject();
			try {
				jsonParams.put("memberId", params.memberId);
				jsonParams.put("targetId", params.targetId);
				jsonParams.put("targetType", params.targetType);
				jsonParams.put("content", params.content);
				if (!params.parentId.equals("")) {
					jsonParams.put("commentId", params.parentId);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = CommonUtil.postJsonRequest(params.url, jsonParams);
			Log.d("hf", "---hf---------" + result);
			try {
				JSONObject reply = new JSONObject(result);
				// Error "1" fills errMsg and empties commentId, and success does the reverse. A
				// reply that cannot be parsed is reported like an error.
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

		@Override
		protected void onPostExecute(Object result) {
			SendSonCommentParams params = (SendSonCommentParams) result;
			Intent intent = new Intent("addContentSon");
			intent.setPackage(CommentSonDetaileActivity.this.getPackageName());
			intent.putExtra("repson", "addoneson");
			intent.putExtra("contentId", params.commentId);
			intent.putExtra("errMsg", params.errMsg);
			intent.putExtra("content", params.content);
			CommentSonDetaileActivity.this.sendBroadcast(intent);
			super.onPostExecute(result);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reports the resume to the analytics agent; this is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
