/*
 * Shows one member's activity feed as a pull-to-refresh list and lets a logged-in viewer join a
 * topic's group chat from it. DynamicsListTask stores each raw response in dynamicsJson and
 * signals DynamicsHandler to parse it into the shared dynamics list. The first-page and next-page
 * loaders drive pageIndex, and pageCount from the server ends paging. Tapping a topic runs
 * JoinGroupTask, whose response fills the static IM settings and the user signature, before
 * loginIm starts the callback chain that opens the chat. Scroll events are forwarded to the
 * inherited touchListener when one is set.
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
import com.vellafen.cloudsay.adapter.MemberDynamicsAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.application.ImManager;
import com.vellafen.cloudsay.application.LoginConfig;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.util.ForegroundMonitor;
import com.vellafen.cloudsay.model.Friend;
import com.vellafen.cloudsay.model.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is suppressed because a constructor with arguments exists; that constructor also
 * copies its values into arguments so onCreate can restore them.
 */
@SuppressLint("ValidFragment")
public class MemberDynamicsFragment extends BaseForwardFragment implements AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener {
	// 下拉刷新 上拉加载更多 控件类
	View rootView;
	ListView listView;
	/**
	 * Shared list backing the adapter. The first-page loader clears it and DynamicsHandler appends
	 * to it.
	 */
	List<Friend> dynamics;
	MemberDynamicsAdapter dynamicsAdapter;
	/**
	 * The 1-based page last requested; the next-page loader advances it and the first-page loader
	 * resets it.
	 */
	int pageIndex = 1;
	AbPullToRefreshView refreshView = null;
	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;
	/**
	 * Owner of the feed shown here; its member id is sent with every list request.
	 */
	User user;
	// 查看者（登录用户），未登录为null
	User memberInfo;
	/**
	 * Total pages from the last successful response; paging stops when pageIndex reaches it.
	 */
	int pageCount =1;
	/**
	 * Written by DynamicsListTask on its background thread and read by DynamicsHandler after
	 * onPostExecute sends the message.
	 */
	String dynamicsJson;
	/**
	 * Bound to the looper of the thread that creates the fragment, so DynamicsHandler's parsing
	 * and view changes run there.
	 */
	Handler handler = new DynamicsHandler(this);
	ImageView guideImage;
	TextView guideText;
	View headerView;
    /**
     * The offset handed to touchListener in scroll and touch callbacks; onCreate resets it to 0.
     */
    int scrollOffset;
    int pendingCount;
	//======TIM
	boolean isExpire;
	private BaseApplication app;
	private ImManager chatHelper = new ImManager();
	private LoginConfig groupHelper = new LoginConfig();
	/**
	 * Static, so values from the latest join response are shared by every instance.
	 */
	static int sdkAppId;
	static String accountType;
	String userSig;
	/**
	 * The IM callbacks set this back to false when the flow ends or fails.
	 */
	boolean loggingIn = false;
	
	// 界面重建时系统用无参构造恢复本页，参数从arguments取回
	public MemberDynamicsFragment() {
	}

	/**
	 * Both users also go into arguments, so they survive a recreation through the no-argument
	 * constructor.
	 */
	public MemberDynamicsFragment(User user, User memberInfo){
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
		// Precondition: arguments must have been set, because getArguments is dereferenced
		// directly.
		user = (User) getArguments().getSerializable("user");
		memberInfo = (User) getArguments().getSerializable("memberInfo");
		scrollOffset = 0;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.red_guide_1, container, false);
		headerView = inflater.inflate(R.layout.personal_center_header, null);
		
		listView = (ListView) rootView.findViewById(R.id.lv_sc);
		refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mPullRefreshView);
		app = (BaseApplication) getActivity().getApplication();
		guideImage = (ImageView) rootView.findViewById(R.id.img_msg_guione);
		guideText = (TextView) rootView.findViewById(R.id.tv_msg_guione);
		// The placeholder header is inflated against listView so it gets list layout params; it
		// takes position 0, which is why item clicks subtract 1.
		View header = inflater.inflate(R.layout.view_header_placeholder_red, listView,false); 
		
		//设置下拉刷新和上拉加载更多的监听器
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		// 设置进度条的样式
		refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		
		dynamics = new ArrayList<Friend>();
		// The adapter is created before the first request, so notifyDataSetChanged in the handler
		// updates this same instance.
		dynamicsAdapter = new MemberDynamicsAdapter(dynamics, getActivity(),user);
		
		header.setBackgroundColor(Color.WHITE);
		listView.addHeaderView(header);
		listView.setAdapter(dynamicsAdapter);

		// Without a network no request is made and the guide shows an error state; a later tap on
		// it retries through GuideClickListener.
		if(!BaseApplication.isNetworkAvailable()){
			guideImage.setImageResource(R.drawable.icon_wifi);
			guideText.setText("网络出错啦");
			guideText.setVisibility(View.VISIBLE);
			guideImage.setVisibility(View.VISIBLE);
		}else{
			new DynamicsListTask().execute(listView, dynamics, "http://api.service.example/app/getMemDynamics",user.getMemberId(), ""+pageIndex);
		}
		guideImage.setOnClickListener(new GuideClickListener(this));
		listView.setOnItemClickListener(new DynamicsItemClickListener(this));
		
		return rootView;

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnScrollListener(new DynamicsScrollListener());
		// Only on pre-Honeycomb platforms are touches forwarded as well as scrolls.
		if (PersonalCenterActivity.isBeforeHoneycomb) {
			listView.setOnTouchListener(new DynamicsTouchListener(this));
		}
	}
	@Override
	public void onScrollStateChanged2(int scrollHeight) {
		// When the requested height is 0 and the list is already past the header, the position is
		// left alone. Otherwise the first data row is placed scrollHeight pixels from the top, so
		// 120 puts row 1's top 120px down.
		if (scrollHeight ==0 
				&& listView.getFirstVisiblePosition() >= 1) {
			return;
		}

		listView.setSelectionFromTop(1, scrollHeight);
	}
	@Override
	public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount, int pagingScrollOffset) {

	}
	// 加载下一页
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// When the last page is already loaded, only the footer spinner stops; with pageCount 3
		// and pageIndex 3 nothing is requested.
		if (pageCount==pageIndex){
			// 加载完成
			refreshView.onFooterLoadFinish();
		}else{
		    loadNextPage();
		}
	}
	// 重新加载第一页
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		loadFirstPage();
	}
	/**
	 * Runs DynamicsFirstPageLoader through an AbTask, so getList runs off the main thread and
	 * update runs on it.
	 */
	public void loadFirstPage() {
		// 加载进度条显示
		com.ab.util.AbLogUtil.prepareLog(getActivity());
		com.ab.task.AbTask mAbTask = new com.ab.task.AbTask(); 
		com.ab.task.AbTaskItem mAbTaskItem = new com.ab.task.AbTaskItem();
		mAbTaskItem.setListener(new DynamicsFirstPageLoader(this));
		mAbTask.execute(mAbTaskItem);
	}
	// 上拉加载更多
	public void loadNextPage() {
		com.ab.task.AbTask mAbTask = new com.ab.task.AbTask(); 
		com.ab.task.AbTaskItem mAbTaskItem = new com.ab.task.AbTaskItem();
		mAbTaskItem.setListener(new DynamicsNextPageLoader(this));
		mAbTask.execute(mAbTaskItem);
	}
	/**
	 * Arguments must come in order: ListView, list of Friend, URL, member id string, page string;
	 * any other order fails with ClassCastException.
	 */
	class DynamicsListTask extends AsyncTask<Object, Object, Object> {
		DynamicsListParams params;
		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... args) {
			params = new DynamicsListParams();
			params.listView = (ListView) args[0];
			params.dynamics = (List<Friend>) args[1];
			params.url = (String) args[2];
			params.memberId = (String) args[3];
			params.page = (String) args[4];
			params.flag = 1;
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("page", params.page);
				jsonObj.put("memberId", params.memberId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The raw body is stored on the fragment instead of being returned, and the handler
			// parses it.
			dynamicsJson = CommonUtil.postJsonRequest(
					 params.url,jsonObj);

			Log.d("waList","---follow-----getaraList-----"+dynamicsJson);
			return params;
		}
		@Override
		protected void onPostExecute(Object r) {
			// This only signals DynamicsHandler; the data is in dynamicsJson, not in the message.
			handler.sendEmptyMessage(0);
			
			super.onPostExecute(r);
		}
		class DynamicsListParams {
			ListView listView;
			List<Friend> dynamics;
			String url;
			String memberId;
			String page;
			int flag;
		}
	}
	/**
	 * The IM identifier is the viewer's member id, and the second argument is passed on as the
	 * topic to join. sdkAppId and accountType must already have been set by JoinGroupTask.
	 */
	private void loginIm(String userSig, String memberId) {
		TIMUser user = new TIMUser();
		user.setAccountType(accountType);
		user.setAppIdAt3rd(String.valueOf(sdkAppId));
		user.setIdentifier(this.memberInfo.getMemberId());
		TIMManager.getInstance().login(
				sdkAppId,
				user,
				userSig,//用户帐号签名
				new ImLoginCallback(this,userSig,memberId)
				);
	}
	/**
	 * Arguments must be, in order: URL, member id, topic id, then the list index as an Integer.
	 */
	class JoinGroupTask extends AsyncTask<Object, Object, Object> {
		JoinGroupParams params;
		@Override
		protected Object doInBackground(Object... args) {
			params = new JoinGroupParams();
			params.url = (String) args[0];
			params.memberId = (String) args[1];
			params.topicId = (String) args[2];
			params.position = (Integer)args[3];
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("topicId", params.topicId);
				jsonObj.put("memberId", params.memberId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String joinJson = CommonUtil.postJsonRequest(params.url, jsonObj);

			try {
				JSONObject root = new JSONObject(joinJson);
				String code = root.getString("error");
				// Here success is an error value of "0", unlike the list request, which treats
				// anything but "1" as success.
				if (code.equals("0")) {
					JSONObject result = root.getJSONObject("result");
					// These fields are written on the background thread and read in onPostExecute
					// on the main thread.
					isExpire = result.getBoolean("isExpire");
					userSig = result.getString("txUserSig");
					sdkAppId = result.getInt("timSdkAppid");
					accountType = result.getString("timDwAccountType");
					params.joined = true;
				} else {
					final String errMsg = root.getString("errMsg");
					// 在主线程中提示错误信息
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getActivity(), errMsg,
									Toast.LENGTH_LONG).show();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return params;
		}
		@Override
		protected void onPostExecute(Object r) {
			Log.d("skkk", "Constants.SDK_APPID---" + sdkAppId);
			Log.d("skkk", "Constants.ACCOUNT_TYPE---" + accountType);
			JoinGroupParams params = (JoinGroupParams) r;
			// 加入失败时不登录IM
			if (!params.joined) {
				return;
			}
			// The IM helpers are initialized with this response's values before login, because
			// loginIm reads sdkAppId and accountType.
			chatHelper.init(app, sdkAppId, accountType);
			groupHelper.init(app, sdkAppId);
			// 注册应用前后台监听器
			ForegroundMonitor.init(app);
			// The topic is looked up again by the stored position, which assumes the list has not
			// changed since the tap.
			loginIm(userSig, dynamics.get(params.position).getTopicId());
			super.onPostExecute(r);
		}

		class JoinGroupParams {
			boolean joined;
			String url;
			String memberId;
			String topicId;
			int position;
		}
	}
 	public class DynamicsScrollListener implements AbsListView.OnScrollListener {
	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
	    }
	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	        // Forwarding happens only when the inherited touchListener is set.
	        if (touchListener != null) {
	        	touchListener.onScroll2(view, firstVisibleItem, visibleItemCount, totalItemCount, scrollOffset);
	        }
	    }
	}

}
