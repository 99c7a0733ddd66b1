/*
 * Shows the discussion groups the user has joined as a paged, pull-to-refresh list and lets the
 * user enter one. LoadGroupsTask fetches each page, stores the raw response in groupListJson and
 * signals GroupListHandler, which parses it into groups. Refresh and load-more go through small
 * listener classes that change page and run the same task. Tapping a row runs JoinGroupTask, whose
 * server reply supplies the IM credentials. Its onPostExecute then initialises the IM helpers and
 * logs in, and the login callback chain opens the group chat.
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
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.activity.PersonalCenterActivity;
import com.vellafen.cloudsay.adapter.TalkGroupAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.application.ImManager;
import com.vellafen.cloudsay.application.LoginConfig;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.util.ForegroundMonitor;
import com.vellafen.cloudsay.model.TalkGroup;
import com.vellafen.cloudsay.model.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The warning is suppressed for the User constructor; recreation still works because that
 * constructor also saves the user in the arguments bundle, which onCreate reads back.
 */
@SuppressLint("ValidFragment")
public class TalkGroupFragment extends BaseForwardFragment implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {

	/**
	 * The first row is a header placeholder, so list positions run one ahead of indexes into
	 * groups.
	 */
	ListView listView;
	/*** 当前页 */
	int page=1;
	/*** 总共几页 */
	int pageCount=1;
	
	/*** 上下拉刷新View */
	AbPullToRefreshView refreshView = null;
	/*** 讨论组列表 */
	List<TalkGroup> groups;
	/*** 讨论组列表适配器 */
	TalkGroupAdapter adapter;
	
	/**
	 * IM helpers, initialised in JoinGroupTask.onPostExecute with the app id and account type
	 * returned by the join request.
	 */
	private ImManager loginHelper = new ImManager();
	private LoginConfig groupHelper = new LoginConfig();
	/*** Application */
	private BaseApplication app;

	/*** 根布局 */
	View rootView;
	/** 加载中对话框 */
	com.ab.fragment.AbLoadDialogFragment loadingDialog=null;
	
	/**
	 * Shared empty-state views; the icon also works as the retry button through
	 * RefreshClickListener.
	 */
	ImageView emptyIcon;
	TextView emptyText;
	/*** The header position. */
	int headerPosition;
	
	//登录IM所需参数
	boolean isExpire;
	/**
	 * Written by JoinGroupTask on its background thread, then read in onPostExecute and loginIm.
	 */
	String userSig;
	/**
	 * sdkAppId and accountType are static, so values from the last successful join are shared by
	 * every instance.
	 */
	static int sdkAppId;
	static String accountType;
	
	/**
	 * Restored from arguments in onCreate, so the fragment must have been built with the User
	 * constructor for getArguments() to hold it.
	 */
	User user;
	// 界面重建时系统用无参构造恢复本页，参数从arguments取回
	public TalkGroupFragment() {
	}

	public TalkGroupFragment(User user){
		this.user=user;
		Bundle args = new Bundle();
		args.putSerializable("user", user);
		setArguments(args);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The user is read back on first creation too, so both ways of building the fragment end
		// with the same field.
		user = (User) getArguments().getSerializable("user");
		// Passed to onScroll2 by both ScrollListener and GroupTouchListener.
		headerPosition=1;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.guide_2, container, false);
		listView=(ListView) rootView.findViewById(R.id.lv_tlz);	
		emptyIcon = (ImageView) rootView.findViewById(R.id.img_msg_guione);
		emptyText = (TextView) rootView.findViewById(R.id.tv_msg_guione);
		refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mPullRefreshView);
		app= (BaseApplication) getActivity().getApplication();

		
		// Adding the header shifts every data row down by one, which GroupItemClickListener and
		// onScrollStateChanged2 both account for.
		View headerPlaceHolderView = inflater.inflate(R.layout.view_header_placeholder, listView, false);
		headerPlaceHolderView.setBackgroundColor(Color.WHITE);
		listView.addHeaderView(headerPlaceHolderView);// 头部占位
		//设置监听器
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		//设置进度条的样式 
		refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));		
		//初始化数据
		groups = new ArrayList<TalkGroup>();
		//设置适配器
		adapter = new TalkGroupAdapter(groups, getActivity(),user);
		// The adapter wraps the same groups list that the handler later fills, so
		// notifyDataSetChanged is enough to show new rows.
		listView.setAdapter(adapter);
		// Offline, no request is made and the empty state shows the network error instead; tapping
		// the icon retries once a connection exists.
		if(!BaseApplication.isNetworkAvailable()){
			emptyIcon.setImageResource(R.drawable.icon_wifi);
			emptyText.setText("网络出错啦");
			emptyText.setVisibility(View.VISIBLE);
			emptyIcon.setVisibility(View.VISIBLE);
		}else{
			// page is still 1 here, so this loads the first page.
			new LoadGroupsTask().execute(listView,groups,"http://api.service.example/app/getTalkGroupByMemberId",user.getMemberId(),page+"");
		}
		emptyIcon.setOnClickListener(new RefreshClickListener(this));
		Log.d("myuserid", user.getMemberId());
		//点击进入群聊页面
		listView.setOnItemClickListener(new GroupItemClickListener(this));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnScrollListener(new ScrollListener());
		if (PersonalCenterActivity.isBeforeHoneycomb) {
			listView.setOnTouchListener(new GroupTouchListener(this));
		}
	}
	
	@Override
	public void onScrollStateChanged2( int scrollHeight) {
		// Moves the first data row to the given offset, unless the offset is 0 and the list is
		// already past the header; for example scrollHeight 0 with first visible position 3
		// changes nothing, while position 0 scrolls row 1 to the top.
		if (scrollHeight != 0 || listView.getFirstVisiblePosition() < 1) {
			listView.setSelectionFromTop(1, scrollHeight);
		}
	}

	@Override
	public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int headerPosition) {
		
	}

	/*** 上拉加载更多 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// When the last page is already loaded (page 2 of 2) the footer just stops; otherwise
		// LoadMoreGroupsTask increments page and fetches it.
		if(pageCount==page){
			refreshView.onFooterLoadFinish();
		}else{
			loadMoreGroups();

		}
	}

	/*** 下拉刷新 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshGroups();
	}
	
	/*** 刷新动作 */
	public void refreshGroups() {		
		com.ab.util.AbLogUtil.prepareLog(getActivity());
		// Each refresh uses a fresh AbTask carrying RefreshGroupsTask as its listener.
		com.ab.task.AbTask mAsyncTaskLoader = new com.ab.task.AbTask();
		com.ab.task.AbTaskItem loader = new com.ab.task.AbTaskItem();
		loader.setListener(new RefreshGroupsTask(TalkGroupFragment.this));
		mAsyncTaskLoader.execute(loader);
		
	}

	/*** 加载更多动作 */
	public void loadMoreGroups() {

		com.ab.task.AbTask mAsyncTaskLoader = new com.ab.task.AbTask();
		com.ab.task.AbTaskItem loader = new com.ab.task.AbTaskItem();
		loader.setListener(new LoadMoreGroupsTask(TalkGroupFragment.this));

		mAsyncTaskLoader.execute(loader);
	}
	//请求已加入的讨论组列表
	class LoadGroupsTask extends AsyncTask<Object, Object, Object>{
		LoadGroupsParams params;

		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... args) {
			// Arguments are positional: list view, groups list, URL, member id and page string;
			// only the URL, member id and page are used for the request.
			params =new LoadGroupsParams();
			params.listView=(ListView) args[0];
			params.groups=(List<TalkGroup>) args[1];
			params.url=(String) args[2];
			params.memberId=(String) args[3];
			params.pageParam=(String) args[4];
			params.type=1;
			JSONObject getGroupsJso=new JSONObject();
				try {
					getGroupsJso.put("page", params.pageParam);
					getGroupsJso.put("memberId", params.memberId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The response is stored on the fragment rather than returned, because
				// GroupListHandler reads it from that field.
				groupListJson = CommonUtil.postJsonRequest(params.url, getGroupsJso);
			Log.d("getaraList", "---tlz-----getaraList-----"+groupListJson);
			return params;
		}
		@Override
		protected void onPostExecute(Object result) {
			// Parsing and view updates happen when the handler delivers this message, after the
			// field above has been set.
			handler.sendEmptyMessage(0);
			super.onPostExecute(result);
		}
		/**
		 * Holds the task's arguments; type is always set to 1.
		 */
		class LoadGroupsParams{
			ListView listView;
			List<TalkGroup> groups;
			String url;
			String memberId;
			String pageParam;
			int type;
		}
	}
	
	class JoinGroupTask extends AsyncTask<Object, Object, Object>{
		JoinGroupParams params;
		@Override
		protected Object doInBackground(Object... args) {
			// Arguments are the URL, member id, topic id and the groups index as an Integer, which
			// is unboxed here.
			params = new JoinGroupParams();
			params.url=(String) args[0];
			params.memberId=(String) args[1];
			params.topicId=(String) args[2];
			params.position=(Integer) args[3];
			JSONObject joinGroupsJso=new JSONObject();
			try {
				joinGroupsJso.put("topicId", params.topicId);
				joinGroupsJso.put("memberId", params.memberId);
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
			String joinJson = CommonUtil.postJsonRequest(params.url, joinGroupsJso);
			Log.d("skkk", "getaraList---"+joinJson);
			try{
				JSONObject jsonObject=new JSONObject(joinJson);
				String error=jsonObject.getString("error");
				// Only error "0" counts as a successful join; its result holds the expiry flag and
				// the IM signature, app id and account type needed for login.
				if(error.equals("0")){
					JSONObject result = jsonObject.getJSONObject("result");
					isExpire= result.getBoolean("isExpire");
					userSig = result.getString("txUserSig");
					sdkAppId = result.getInt("timSdkAppid");
					accountType = result.getString("timDwAccountType");
					// joined stays false on any other error or on a parse failure, which stops
					// onPostExecute from logging in.
					params.joined = true;
				}else{
					// Toast 只能在主线程显示
					final String errMsg=jsonObject.getString("errMsg");
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getActivity(), errMsg,Toast.LENGTH_LONG).show();
						}
					});
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			Log.d("skkk", "Constants.SDK_APPID---"+sdkAppId);
			Log.d("skkk", "Constants.ACCOUNT_TYPE---"+accountType);
			JoinGroupParams params=(JoinGroupParams) result;
			// 加入失败时不登录IM
			if (!params.joined) {
				return;
			}
			// The helpers and ForegroundMonitor are initialised with the returned app id before
			// every login attempt.
			loginHelper.init(app, sdkAppId, accountType);
			groupHelper.init(app, sdkAppId);
			ForegroundMonitor.init(app);
			// params.position is the groups index, so the tapped TalkGroup is looked up here and
			// handed on to the login callback.
			loginIm(userSig,groups.get(params.position),params.position);	
			super.onPostExecute(result);
		}
		
		/**
		 * Per-task state passed from doInBackground to onPostExecute as the result object.
		 */
		class JoinGroupParams{
			boolean joined;
			String url;
			String memberId;
			String topicId;
			int position;
		}
		
	}
	/**
	 * Raw JSON of the latest group-list response, written by LoadGroupsTask and read by
	 * GroupListHandler.
	 */
	String groupListJson;
	/**
	 * The handler is built when the fragment is constructed, so its messages run on that thread's
	 * looper.
	 */
	Handler handler=new GroupListHandler(this);
	/**
	 * Cleared by GroupListCallback when the chat opens or the group-list request fails.
	 */
	boolean isJoining=false;
	/***
	 * ListView 滑动监听器.
	 */
	public class ScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Forwards every scroll, with the fixed headerPosition, only when a touchListener is
			// set.
			if (touchListener != null) {
				touchListener.onScroll2(view, firstVisibleItem, visibleItemCount, totalItemCount, headerPosition);
			}
		}

	}
	private void loginIm(String userSig, TalkGroup talkGroup, int position) {
		// The local TIMUser hides the user field, so this.user supplies the member id used as the
		// IM identifier, next to the static account type and the app id as a string.
		TIMUser user = new TIMUser();
		user.setAccountType(accountType);
		user.setAppIdAt3rd(String.valueOf(sdkAppId));
		user.setIdentifier(this.user.getMemberId());

		// The login result goes to TalkGroupImLoginCallback, which receives the signature, the
		// group and its index for the steps that follow.
		TIMManager.getInstance().login(sdkAppId, user, userSig, new TalkGroupImLoginCallback(this, userSig, talkGroup, position));
	}
	
}
