/*
 * Shows a user's comment messages in a pull-to-refresh list. onCreateView takes the User from the
 * arguments, binds a CommentMsgAdapter to the messages list and, when online, opens a loading
 * dialog with a CommentLoadingCallback. Header pulls call loadFirstPage and footer pulls call
 * loadNextPage, each running a listener object on an AbTask. LoadCommentsTask is the request: it
 * posts page and memberId as JSON, parses rows on its worker thread and appends them to messages
 * on the main thread. Each reply sets pageCount, which onFooterLoad compares with currentPage to
 * decide whether another page exists.
 */
package com.vellafen.cloudsay.follow;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.CommentMsgAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint is silenced for the User constructor. That constructor also copies the User into the
 * arguments, which is where onCreateView reads it.
 */
@SuppressLint("ValidFragment")
public class MessageCommentFragment extends android.support.v4.app.Fragment 
				implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
	
	/**
	 * User
	 */
	User user;
	/**
	 * Current item of page
	 */
	int currentPage = 1;

	/**
	 * listView
	 */
	ListView listView;
	/**
	 * Empty icon
	 */
	ImageView emptyIcon;
	/**
	 * Hint message of empty icon
	 */
	TextView emptyText;
	/**
	 * Adapter
	 */
	CommentMsgAdapter adapter;
	/**
	 * Container table
	 */
	List<UserInfo> messages;
	/**
	 * View
	 */
	View rootView;
	
	/**
	 * pullView
	 */
	AbPullToRefreshView refreshView = null;
	
	/**
	 * loading animation
	 */
	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;
	
	/**
	 * page count
	 */
	int pageCount = 1;

	// 界面重建时系统用无参构造恢复本页，参数从arguments取回
	public MessageCommentFragment() {
	}

	/**
	 * The field set here is overwritten in onCreateView from the bundle, so the arguments copy is
	 * the one every later load uses.
	 */
	public MessageCommentFragment(User user) {
		this.user = user;
		Bundle args = new Bundle();
		args.putSerializable("user", user);
		setArguments(args);
	}
	
	public static android.support.v4.app.Fragment newInstance(User user) {
		return new MessageCommentFragment(user);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Assumes arguments were set, as the User constructor does; getArguments returns null
		// otherwise.
		user = (User) getArguments().getSerializable("user");
		
		rootView = inflater.inflate(R.layout.msg_guide_1, container, false);
		listView = (ListView) rootView.findViewById(R.id.lv_msg_guione);
		emptyIcon = (ImageView) rootView.findViewById(R.id.img_msg_guione);
		emptyText = (TextView) rootView.findViewById(R.id.tv_msg_guione);
		
		refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mPullRefreshView);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
        refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
        
		// The adapter and every load task share this one list instance, and the tasks append to
		// it. Replacing it would cut the adapter off from new rows.
		messages = new ArrayList<UserInfo>();
		adapter = new CommentMsgAdapter(messages, getActivity());
		listView.setAdapter(adapter);
		// Offline, no request is made and the empty views show the network icon and message. A
		// CommentRefreshClickListener is still put on the icon below.
		if (!BaseApplication.isNetworkAvailable()) {
			emptyIcon.setImageResource(R.drawable.icon_wifi);
			emptyText.setText("网络出错啦");
			emptyText.setVisibility(View.VISIBLE);
			emptyIcon.setVisibility(View.VISIBLE);
		} else {
			// No load is called directly on this path; the dialog's CommentLoadingCallback is the
			// only hook set here.
			loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(getActivity(), R.drawable.ic_load, "");
            loadingDialog.setAbDialogOnLoadListener(new CommentLoadingCallback(this));
		}
		listView.setOnItemClickListener(new CommentItemClickListener(this));
		emptyIcon.setOnClickListener(new CommentRefreshClickListener(this));
		return rootView;
	}
	
	/**
	 * Load next page
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Equal counters mean the last reply's final page is already shown. With pageCount 3,
		// currentPage 3 just closes the footer, while currentPage 2 fetches more.
		if (pageCount == currentPage) {
			refreshView.onFooterLoadFinish();
		} else {
			loadNextPage();
		}
	}

	/**
	 * Refresh
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		loadFirstPage();
	}
	
	/**
	 * Load first page
	 */
	public void loadFirstPage() {
		com.ab.util.AbLogUtil.prepareLog(getActivity());  
	    com.ab.task.AbTask workTask = new com.ab.task.AbTask();
	    com.ab.task.AbTaskItem item = new com.ab.task.AbTaskItem();
	    // The listener's getList runs on AbTask's worker thread and its update runs back on the
	    // main thread.
	    item.setListener(new RefreshCommentsTask(this));
	    workTask.execute(item);
	}
	
	/**
	 * Load next page
	 */
	public void loadNextPage() {
		com.ab.task.AbTask workTask = new com.ab.task.AbTask();
	    com.ab.task.AbTaskItem item = new com.ab.task.AbTaskItem();
	    item.setListener(new LoadMoreCommentsTask(this));
	    workTask.execute(item);
	}
	
	/**
	 * Fetches one page of comment messages and appends them to the list.
	 */
	class LoadCommentsTask extends AsyncTask<Object, Object, Object> {
		/**
		 * Parameter Object
		 */
		LoadCommentsParams params;

		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... args) {
			// Arguments come by position: list view, target list, URL, member id, and page as a
			// string. The casts fail if the order changes.
			params = new LoadCommentsParams();
			params.listView = (ListView) args[0];
			params.items = (List<UserInfo>) args[1];
			params.url = (String)args[2];
			params.memberId = (String)args[3];
			params.page = (String) args[4];
			// Defaults to 1, so an error reply or a parse failure still leaves onPostExecute a
			// count to compare.
			params.pageCount = 1;
			JSONObject parameter = new JSONObject();
			try {
				parameter.put("page", params.page);
				parameter.put("memberId", params.memberId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String json = CommonUtil.postJsonRequest(params.url,parameter);
			String error = null;
			Log.d("getaraList", "---xxxxxxxxxx-----getaraList-----"+json);
			try {
				// Any JSONException, such as a reply that is not JSON or a missing key, is only
				// printed. Rows parsed before it stay in loaded, and onPostExecute runs as usual.
				JSONObject jsonObj=new JSONObject(json);
				error=jsonObj.getString("error");
				// On error "1" the server's errMsg is shown and no rows or page count are read, so
				// the fragment's pageCount keeps its previous value.
				if(error.equals("1")){
					// Toast 只能在主线程显示
					final String errorMsg=jsonObj.getString("errMsg");
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
						}
					});
				}else{
					JSONObject jsonResult = jsonObj.getJSONObject("result");
					JSONArray jsonArray = jsonResult.getJSONArray("commentMessages");
					// Written from the worker thread and read by onFooterLoad on the main thread.
					params.pageCount = jsonResult.getInt("pageCount");
					pageCount = params.pageCount;
					
					for(int i = 0; i<jsonArray.length(); i++){
						JSONObject jo = jsonArray.getJSONObject(i);
						UserInfo info;
						// AC rows keep an article title and only sometimes carry beReplyNickname,
						// hence the isNull check. Other rows get an empty title and need
						// beReplyNickname, so a row lacking it throws and ends the loop with only
						// the earlier rows kept.
						if(jo.getString("messageType").equals("AC")){//评论文章
						 info = new UserInfo(jo.getString("nickname"),
								 				jo.getString("headPic"), 
								 				jo.getString("isHotMember"), 
								 				jo.getString("memberId"), 
								 				jo.getString("commentId"), 
								 				jo.getString("messageType"), 
								 				jo.getString("articleId"), 
								 				jo.getString("articleTilte"), 
								 				jo.getString("commentContent"), 
								 				jo.getString("createTime"),
								 				jo.getString("createTimeStr"), 
								 				jo.getString("hasRead"), 
								 				"");
						if(!jo.isNull("beReplyNickname")){//是否回复
							info.setBeReplyNickname(jo.getString("beReplyNickname"));
						}
						params.loaded.add(info);
						
						}else{//回复
							info = new UserInfo(jo.getString("nickname"),
								 				jo.getString("headPic"), 
								 				jo.getString("isHotMember"), 
								 				jo.getString("memberId"), 
								 				jo.getString("commentId"), 
								 				jo.getString("messageType"), 
								 				jo.getString("articleId"), 
								 				"", 
								 				jo.getString("commentContent"), 
								 				jo.getString("createTime"),
								 				jo.getString("createTimeStr"), 
								 				jo.getString("hasRead"), 
								 				jo.getString("beReplyNickname"));
						params.loaded.add(info);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Rows join the adapter's list only here, on the main thread. The empty check then
			// counts the whole list, so a later page with no rows still hides the empty views when
			// earlier pages had some.
			LoadCommentsParams params = (LoadCommentsParams) result;
			params.items.addAll(params.loaded);
			if (LoadCommentsTask.this.params.items.size() == 0) {
				emptyIcon.setImageResource(R.drawable.icon_xiaoxi);
				emptyText.setText("暂无新消息");
				emptyText.setVisibility(View.VISIBLE);
				emptyIcon.setVisibility(View.VISIBLE);
			} else {
				emptyText.setVisibility(View.GONE);
				emptyIcon.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}
			// Hides the footer once currentPage reaches the reply's count, for example a
			// single-page reply on page 1; nothing in this class shows it again.
			if (params.pageCount == currentPage) {
				refreshView.getFooterView().setVisibility(View.GONE);
			}
			super.onPostExecute(result);
		}

		/**
		 * Carries the inputs and the parsed rows from doInBackground to onPostExecute as the
		 * task's result.
		 */
		class LoadCommentsParams {
			/**
			 * Refresh list
			 */
			ListView listView;
			/**
			 * Table of refresh data
			 */
			List<UserInfo> items;
			/**
			 * Rows read off the main thread, added to items on it
			 */
			List<UserInfo> loaded = new ArrayList<UserInfo>();
			/**
			 * Page number
			 */
			String page;
			/**
			 * url
			 */
			String url;
			
			/**
			 * member id
			 */
			String memberId;
			
			/**
			 * page count
			 */
			int pageCount;
		}
	}
}
