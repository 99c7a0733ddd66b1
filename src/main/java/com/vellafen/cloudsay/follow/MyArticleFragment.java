/*
 * Lists the articles a member has published in the personal center, loading them page by page from
 * the server. LoadArticleTask posts the request in the background, leaves the reply in
 * responseJson and then messages ArticleHandler, which appends rows to articles and updates
 * totalPages. Pull-down refresh goes through RefreshLoader, which resets the page to 1, and footer
 * loading goes through LoadMoreLoader, which requests the next page; both start a new
 * LoadArticleTask. The list, adapter, empty-state views and page counters are shared fields that
 * these helper classes read and write, so onCreateView must run before any of them.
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

import com.ab.util.AbLogUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.activity.PersonalCenterActivity;
import com.vellafen.cloudsay.adapter.ArticleListAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.model.UserDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *个人中心文章列表
 * 
 */
@SuppressLint("ValidFragment")
public class MyArticleFragment extends BaseForwardFragment implements
		AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
	/**
	 * Backing list of the adapter; ArticleHandler appends rows and RefreshLoader.update clears
	 * them.
	 */
	List<UserDetail> articles;
	ListView listView;
	ArticleListAdapter adapter;
	int pageOffset;
	int sourceType;
	ImageView emptyIcon;
	TextView emptyText;
	/**
	 * Raw reply of the most recent LoadArticleTask, read by ArticleHandler when its message
	 * arrives.
	 */
	String responseJson;
	/**
	 * Page last requested, starting at 1; LoadMoreLoader increments it and RefreshLoader resets
	 * it.
	 */
	int currentPage = 1;
	AbPullToRefreshView refreshView = null;
	/**
	 * Set only by RetryClickListener; RefreshLoader.update closes it when a refresh completes.
	 */
	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;
	/**
	 * Page count from the last successful reply; onFooterLoad stops paging once currentPage equals
	 * it.
	 */
	int totalPages = 1;
	/**
	 * LoadArticleTask.onPostExecute sends this handler message 0 to start parsing.
	 */
	Handler handler = new ArticleHandler(this);
	View rootView;
	/**
	 * Its member id is always sent as hotMemberId, and it is also passed to the adapter.
	 */
	User user;

	/**
	 * Optional; when null, memberId is left out of the request.
	 */
	User memberInfo;

	// 界面重建时系统用无参构造恢复本页，参数从arguments取回
	public MyArticleFragment() {
	}

	/**
	 * Also stores both users in the arguments Bundle, so onCreate can read them back after the
	 * fragment is recreated through the no-arg constructor.
	 */
	public MyArticleFragment(User user, User memberInfo) {
		this.user = user;
		this.memberInfo = memberInfo;
		Bundle args = new Bundle();
		args.putSerializable("user", user);
		args.putSerializable("memberInfo", memberInfo);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fields are always reassigned from the arguments, so both construction paths end in the
		// same state.
		user = (User) getArguments().getSerializable("user");
		memberInfo = (User) getArguments().getSerializable("memberInfo");
		// 1 identifies this list in touchListener.onScroll2 calls; MyTopicFragment uses 2.
		this.sourceType = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.red_guide_2, container, false);
		listView = (ListView) rootView.findViewById(R.id.lv_sc);
		emptyIcon = (ImageView) rootView.findViewById(R.id.img_msg_guione);
		emptyText = (TextView) rootView.findViewById(R.id.tv_msg_guione);
		refreshView = (AbPullToRefreshView) rootView
				.findViewById(R.id.mPullRefreshView);

		View header = inflater.inflate(R.layout.view_header_placeholder_red,
				listView, false);
		header.setBackgroundColor(Color.WHITE);
		// The header takes list position 0, which is why ArticleItemClickListener subtracts one.
		listView.addHeaderView(header);
		articles = new ArrayList<UserDetail>();

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));

		// The adapter is bound before the first load, so ArticleHandler normally only needs
		// notifyDataSetChanged.
		adapter = new ArticleListAdapter(getActivity(), articles, user);
		listView.setAdapter(adapter);

		// 网络不可用时显示错误提示，否则加载第一页
		if (!BaseApplication.isNetworkAvailable()) {
			emptyIcon.setImageResource(R.drawable.icon_wifi);
			emptyText.setText("网络出错啦");
			emptyText.setVisibility(View.VISIBLE);

			emptyIcon.setVisibility(View.VISIBLE);
		} else {
			// hotMemberId is always the user's member id; memberId comes from memberInfo or is
			// empty.
			if (memberInfo != null) {
				new LoadArticleTask()
						.execute(listView, articles,
								"http://api.service.example/app/myPublishArticle",
								memberInfo.getMemberId(), user.getMemberId(),
								currentPage + "");
			} else {
				new LoadArticleTask()
						.execute(listView, articles,
								"http://api.service.example/app/myPublishArticle",
								"", user.getMemberId(), currentPage + "");
			}
		}
		// 重试按钮点击，重新加载
		emptyIcon.setOnClickListener(new RetryClickListener(this));
		// 文章列表项点击监听
		listView.setOnItemClickListener(new ArticleItemClickListener(this));

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnScrollListener(new ArticleScrollListener());
		if (PersonalCenterActivity.isBeforeHoneycomb) {
			listView.setOnTouchListener(new ScrollTouchListener(this));
		}
	}

	@Override
	public void onScrollStateChanged2(int scrollHeight) {
		// Keeps the current position when the offset is 0 and the list has already scrolled past
		// the header. Otherwise it places the first article scrollHeight pixels below the top.
		if (scrollHeight == 0
				&& listView.getFirstVisiblePosition() >= 1) {
			return;
		}
		listView.setSelectionFromTop(1, scrollHeight);
	}

	@Override
	public void onScroll2(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int sourceType) {

	}

	// 加载下一页，已是最后一页时直接结束加载
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Uses equality, so with totalPages 2 and currentPage 2 the footer finishes without a
		// request.
		if (totalPages == currentPage) {
			refreshView.onFooterLoadFinish();
		} else {
			loadMoreArticles();
		}

	}

	// 重新加载第一页
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		loadArticles();

	}

	public void loadArticles() {
		AbLogUtil.prepareLog(getActivity());
		com.ab.task.AbTask mAbTask = new com.ab.task.AbTask();
		com.ab.task.AbTaskItem item = new com.ab.task.AbTaskItem();
		// RefreshLoader.getList starts the page-one request, and its update clears the current
		// rows.
		item.setListener(new RefreshLoader(this));
		mAbTask.execute(item);
	}

	public void loadMoreArticles() {
		com.ab.task.AbTask mAbTask = new com.ab.task.AbTask();
		com.ab.task.AbTaskItem item = new com.ab.task.AbTaskItem();
		item.setListener(new LoadMoreLoader(this));
		mAbTask.execute(item);
	}

	class LoadArticleTask extends AsyncTask<Object, Object, Object> {
		ListTaskParams params;

		@Override
		@SuppressLint("ShowToast")
		protected Object doInBackground(Object... args) {
			// Arguments in order: list view, row list, URL, memberId, hotMemberId, page string.
			params = new ListTaskParams();
			params.listView = (ListView) args[0];
			params.articles = (List<UserDetail>) args[1];
			params.url = (String) args[2];
			params.memberId = (String) args[3];
			params.hotMemberId = (String) args[4];
			params.page = (String) args[5];
			params.loadType = 1;
			JSONObject json = new JSONObject();
			try {
				json.put("page", params.page);
				// Tests memberInfo rather than the argument, so the empty memberId passed when
				// memberInfo is null never reaches the body.
				if (memberInfo != null) {
					json.put("memberId", params.memberId);
				}
				json.put("hotMemberId", params.hotMemberId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Stored on the fragment rather than returned; ArticleHandler reads the field.
			responseJson = CommonUtil.postJsonRequest(params.url, json);
			Log.d("getaraList", "---follow-----getaraList-----" + responseJson);
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Parsing happens in the handler, after doInBackground has set responseJson.
			handler.sendEmptyMessage(0);
			super.onPostExecute(result);
		}

		class ListTaskParams {
			ListView listView;
			List<UserDetail> articles;
			String url;
			String memberId;
			String page;
			String hotMemberId;
			int loadType;
		}
	}

	/**
	 * AbsListView滚动监听器
	 * 
	 */
	public class ArticleScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Forwards scroll positions, tagged with sourceType, to touchListener when one is set.
			if (touchListener != null) {
				touchListener.onScroll2(view, firstVisibleItem,
						visibleItemCount, totalItemCount, sourceType);
			}
		}

	}

}
