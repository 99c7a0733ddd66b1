/*
 * Shows the user's favorited articles in a pull-to-refresh list that sits below a blank header row
 * and is repositioned by scroll height. LoadFavoriteArticlesTask only posts the request and keeps
 * the raw reply in responseJson. It then signals FavoriteResponseHandler, which parses that string
 * into the shared articles list and updates the views. FavoriteRefreshCallback and
 * FavoriteLoadMoreCallback handle refresh and paging by changing currentPage and starting that
 * task. The item, touch and empty-state listeners read this fragment's fields directly.
 */
package com.vellafen.cloudsay.follow;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.activity.PersonalCenterActivity;
import com.vellafen.cloudsay.adapter.ArticleListAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.UserDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's ValidFragment check is suppressed because of the constructor that takes a user; the
 * arguments Bundle it fills is what carries the user across recreation.
 */
@SuppressLint("ValidFragment")
public class FavoriteArticleFragment extends BaseForwardFragment implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener{
	com.vellafen.cloudsay.model.User user;
	ListView listView;
	ArticleListAdapter adapter;
	List<UserDetail> articles;
	View rootView;
	ImageView emptyImage;
	TextView emptyText;
	/**
	 * Raw reply of the latest request, written on the task's background thread and read by
	 * FavoriteResponseHandler; each new request overwrites it.
	 */
	String responseJson;
	int currentPage = 1;
	AbPullToRefreshView refreshView = null;
	/**
	 * Page count from the latest successful reply, set by FavoriteResponseHandler and compared
	 * with currentPage on each footer pull.
	 */
	int totalPages = 1;
	/**
	 * Set only when the empty-state icon is tapped; FavoriteRefreshCallback closes it when it is
	 * not null.
	 */
	com.ab.fragment.AbLoadDialogFragment progressDialog = null;
	/**
	 * Passed to touchListener on every scroll and touch; it is set to 0 in onCreate and not
	 * changed in this class.
	 */
	int scrollOffset;
	int selectedPosition;
	@SuppressLint("HandlerLeak")
	Handler responseHandler = new FavoriteResponseHandler(this);
	View headerView;
	// 界面重建时系统用无参构造恢复本页，参数从arguments取回
	public FavoriteArticleFragment() {
	}

	public FavoriteArticleFragment(com.vellafen.cloudsay.model.User user) {
		super();
		this.user = user;
		Bundle args = new Bundle();
		args.putSerializable("user", user);
		setArguments(args);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The user is taken from the arguments so that a recreated fragment works too.
		user = (com.vellafen.cloudsay.model.User) getArguments().getSerializable("user");
		scrollOffset = 0;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.guide_1, container, false);
		headerView = inflater.inflate(R.layout.personal_center_header, null);
		listView = (ListView) rootView.findViewById(R.id.lv_sc);
		refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mPullRefreshView);
		emptyImage = (ImageView) rootView.findViewById(R.id.img_msg_guione);
		emptyText = (TextView) rootView.findViewById(R.id.tv_msg_guione);
		// This placeholder sits at list position 0, which is why item clicks subtract 1 and
		// onScrollStateChanged2 selects position 1.
		View base = inflater.inflate(R.layout.view_header_placeholder, listView, false);//添加一个Header
		base.setBackgroundColor(Color.WHITE);
		listView.addHeaderView(base);
		articles = new ArrayList<UserDetail>();
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		adapter = new ArticleListAdapter(getActivity(),articles,user);
		listView.setAdapter(adapter);
		if (!BaseApplication.isNetworkAvailable()){
			emptyImage.setImageResource(R.drawable.icon_wifi);
	 		emptyText.setText("网络出错啦");
	 		emptyText.setVisibility(View.VISIBLE);
	 		emptyImage.setVisibility(View.VISIBLE);
		}else{
			// The first load of page 1 goes straight to the task and skips the refresh callback.
			new LoadFavoriteArticlesTask().execute(listView,articles,"http://api.app.example/app/getFavoriteArticle",user.getMemberId(),currentPage+"");
		}
		listView.setOnItemClickListener(new FavoriteItemClickListener(this));
		emptyImage.setOnClickListener(new FavoriteRefreshClickListener(this));
		return rootView;
	}
	 @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Scroll events are passed to touchListener together with scrollOffset.
		listView.setOnScrollListener(new FavoriteScrollListener());
		// On older platforms touches also pass the offset on, through FavoriteTouchListener.
		if( PersonalCenterActivity.isBeforeHoneycomb ){
			listView.setOnTouchListener(new FavoriteTouchListener(this));
		}

	}
	/**
	 * Keeps the first real row (position 1, after the placeholder) scrollHeight pixels from the
	 * top, but leaves the list alone when scrollHeight is 0 and the placeholder has already
	 * scrolled off.
	 */
	@Override
	public void onScrollStateChanged2(int scrollHeight) {
		/**根据状态修改ListView的位置**/
		if ( scrollHeight != 0 || listView.getFirstVisiblePosition() < 1 ) {
		listView.setSelectionFromTop(1, scrollHeight); 		
		}
	}
	@Override
	public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount,int height) {
	}

		@Override
		public void onFooterLoad(AbPullToRefreshView view) {
			// On the last page the footer just closes without a request, for example with
			// totalPages 2 and currentPage 2.
			if(totalPages == currentPage){
				refreshView.onFooterLoadFinish();
			}else{
				loadMoreData();
			}

		}
		@Override
		public void onHeaderRefresh(AbPullToRefreshView view) {
			loadData();
		}
		/**
		 * Refresh through AbTask; FavoriteRefreshCallback resets the page and starts the task.
		 * Unlike the first load, this path does not check the network.
		 */
		public void loadData(){
	 		com.ab.util.AbLogUtil.prepareLog(getActivity());
			com.ab.task.AbTask mAbTask = new com.ab.task.AbTask();
    		com.ab.task.AbTaskListListener task = new FavoriteRefreshCallback(this);
    		com.ab.task.AbTaskItem item = new com.ab.task.AbTaskItem();
    		item.setListener(task);
    		mAbTask.execute(item);
		}
		/**
		 * Hands paging to FavoriteLoadMoreCallback, which advances currentPage before starting the
		 * task.
		 */
		public void loadMoreData(){
			com.ab.task.AbTask mAbTask = new com.ab.task.AbTask();
    		com.ab.task.AbTaskListListener task = new FavoriteLoadMoreCallback(this);
    		com.ab.task.AbTaskItem item = new com.ab.task.AbTaskItem();
    		item.setListener(task);
    		mAbTask.execute(item);
		}
		/**
		 * Passes every scroll to touchListener with the stored offset; changes of scroll state are
		 * ignored.
		 */
		public class FavoriteScrollListener implements AbsListView.OnScrollListener{

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if(touchListener != null){
					touchListener.onScroll2(view, firstVisibleItem, visibleItemCount, totalItemCount, scrollOffset);
				}
			}
			
		}
		/**
		 * Only performs the POST; parsing and view updates happen in FavoriteResponseHandler,
		 * which reads responseJson after onPostExecute.
		 */
		class LoadFavoriteArticlesTask extends AsyncTask<Object,Object,Object>{
			TaskParams params;
			@SuppressLint("ShowToast")
			@Override
			protected Object doInBackground(Object... args) {
				params = new TaskParams();
				params.listView = (ListView) args[0];
				params.articles = (List<UserDetail>) args[1];
				params.url = (String) args[2];
				params.memberId = (String) args[3];
				params.page = (String) args[4];
				params.pageCount = 1;

				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("page", params.page);
					jsonObject.put("memberId", params.memberId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Stored on the fragment rather than returned, so the handler can reach it.
				responseJson = CommonUtil.postJsonRequest(params.url,jsonObject);
		        Log.d("getaraList","---follow-----getaraList-----"+responseJson);
				return params;
			}
			@Override
			protected void onPostExecute(Object result) {
				// Hands off to the handler, which parses the stored reply when it processes
				// message 0.
				responseHandler.sendEmptyMessage(0);
				super.onPostExecute(result);
			}
			class TaskParams
			{
				List<UserDetail> articles;
				String url; 
				ListView listView;
				String memberId;
				String page;
				int pageCount;
			}
	 }
}
