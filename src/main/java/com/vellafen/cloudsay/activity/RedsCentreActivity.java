/*
 * Shows one member's home page: a header with the member's profile and counts that collapses above
 * a three-page pager of dynamics, articles and topics. LoadUserInfoTask fetches the profile in the
 * background, sets profile and the count texts, and signals mHandler. setupPager builds the pages
 * and hands profile and user to each page when it is created. Each page reports list scrolls to
 * onScroll2, which moves the header by the current page's scroll distance. On page changes, the
 * incoming page is told how much of the header is still visible. The follow button toggles follow
 * state through tasks that report back through mHandler and btnYgz.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.common.MemberCheckTask;
import com.vellafen.cloudsay.common.ResultNotifyTask;
import com.vellafen.cloudsay.follow.BaseForwardFragment;
import com.vellafen.cloudsay.follow.MemberDynamicsFragment;
import com.vellafen.cloudsay.follow.MyArticleFragment;
import com.vellafen.cloudsay.follow.MyTopicFragment;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.view.ListScrollListener;
import com.vellafen.cloudsay.view.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class RedsCentreActivity extends com.ab.activity.AbActivity implements ViewPager.OnPageChangeListener,ListScrollListener{
	
	private ViewPager pager;
	TextView tvGuide1,tvGuide2,tvGuide3,tvCursor,tvTitle,
	tvDynamicsCount,tvArticleCount,tvTopicCount,tvFansCount;

	private TextView tvInfo;
	TextView tvMsgType,tvMsgSend;
	private PagerSlidingTabStrip tabStrip;
	private ArrayList<Fragment> fragmentList;
	ImageView imgPchTop,imgPcSex,imgPcTx;
	TextView tvPcNickname;
	Button back,btnBack,btnBackShadow,btnYgz;
	com.ab.fragment.AbLoadDialogFragment pBar = null;
	PagesAdapter adapter;
	/**
	 * Chooses how the header moves: below API 11 it is scrolled with scrollTo and tracked in
	 * scrollState, otherwise it is moved with setTranslationY.
	 */
	public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK_INT)< Build.VERSION_CODES.HONEYCOMB?true:false;
	/**
	 * Header scroll offset used only below API 11; onScroll2 keeps it between 0 and
	 * minHeaderHeight.
	 */
	private int scrollState;
	
	private View inflatedView;
	private View headerView;
	LinearLayout lin;
	private int headerHeight;
	private int minHeaderHeight;
	private int minTranslation;
	int cursorX=0;
	String memberId;//热点会员id
	User profile;
	User user;
	String statusText="";
	String topicCount;
	String articleCount;
	@SuppressLint("HandlerLeak")
	Handler mHandler = new RedsCentreHandler(this);
	ViewPager.OnPageChangeListener tabPageListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.min_header_height2);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height2);
		// Lower bound for the header's translation. With a minHeaderHeight of 100 px the header
		// can move up by at most 100 px.
		minTranslation = -minHeaderHeight;
		setAbContentView(R.layout.activity_reds_centre);
		btnBack=(Button) findViewById(R.id.btn_reds_center_back);
		btnBackShadow = (Button) findViewById(R.id.btn_reds_center_back_yin);
		Intent intent=getIntent();
		memberId=intent.getStringExtra("memberId");
		user=(User) intent.getSerializableExtra("user");
		LayoutInflater inflater = LayoutInflater.from(this);
		inflatedView = inflater.inflate(R.layout.activity_reds_centre, null);
		
		initViews();
		lin=(LinearLayout) findViewById(R.id.lin);
		pager = (ViewPager) findViewById(R.id.pager);
		// 标签条占用pager的监听，标题更新由onPageScrolled转交
		tabPageListener = new TabPageChangeListener(RedsCentreActivity.this);
		btnBack.setOnClickListener(new CloseClickListener(RedsCentreActivity.this));
		btnBackShadow.setOnClickListener(new BackClickListener(RedsCentreActivity.this));
	}
	
	@SuppressLint("ShowToast")
	public void initViews(){
		
		tvInfo=(TextView) findViewById(R.id.info);
		tvTitle=(TextView) findViewById(R.id.tv_reds_center_title);
		headerView=findViewById(R.id.header);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tvCursor = (TextView)super.findViewById(R.id.cursor);
		
		imgPchTop = (ImageView) findViewById(R.id.img_pch_top);
		tvFansCount = (TextView) findViewById(R.id.tv_tlz_wd);
		tvDynamicsCount=(TextView) findViewById(R.id.tv_per_center_sc);
		tvArticleCount=(TextView) findViewById(R.id.tv_per_center_tlz);
		tvTopicCount=(TextView) findViewById(R.id.tv_per_center_ygz);
		tvMsgType = (TextView) findViewById(R.id.tv_msg_type);
		tvMsgSend = (TextView) findViewById(R.id.tv_msg_fs);
		btnYgz = (Button) findViewById(R.id.btn_msg_ygz);		
		tvGuide1=(TextView) findViewById(R.id.tv_guid1);
		tvGuide2=(TextView) findViewById(R.id.tv_guid2);
		tvGuide3=(TextView) findViewById(R.id.tv_guid3);
		imgPcTx = (ImageView) findViewById(R.id.img_pc_tx);
		imgPcSex = (ImageView) findViewById(R.id.img_pc_sex);
		tvPcNickname = (TextView) findViewById(R.id.tv_pc_nickname);		
		
		tvGuide1.setOnClickListener(new TabClickListener(0));        
        tvGuide2.setOnClickListener(new TabClickListener(1));        
        tvGuide3.setOnClickListener(new TabClickListener(2));
        
        tvDynamicsCount.setOnClickListener(new TabClickListener(0));
        tvArticleCount.setOnClickListener(new TabClickListener(1));
        tvTopicCount.setOnClickListener(new TabClickListener(2));

		// The loading dialog appears while the views are being set up; HotDetailTaskCallback is
		// attached as its on-load listener.
		pBar = com.ab.util.AbDialogUtil.showLoadDialog(this, R.drawable.ic_load, "");
		pBar.setAbDialogOnLoadListener(new HotDetailTaskCallback(RedsCentreActivity.this));
		
	}
	
	public void setupPager() {
		fragmentList = new ArrayList<Fragment>();

		// With three pages, a limit of 2 keeps every page alive next to any selected one, so each
		// one is registered in the adapter's holders through getItem.
		pager.setOffscreenPageLimit(2);

		MemberDynamicsFragment dynamicsFragment = new MemberDynamicsFragment(profile,user);
		MyArticleFragment articleFragment=new MyArticleFragment(profile,user);
		MyTopicFragment topicFragment = new MyTopicFragment(profile,user);

		fragmentList.add(dynamicsFragment);
		fragmentList.add(articleFragment);
		fragmentList.add(topicFragment);

		adapter = new PagesAdapter(getSupportFragmentManager(), fragmentList);

		// Must run before setAdapter, because getItem only attaches the listener to a fragment if
		// one is already set.
		adapter.setScrollListener(this);

		scrollState = 0;

		pager.setAdapter(adapter);
		
		tabStrip.firstLabel = tvGuide1;
		tabStrip.secondLabel = tvGuide2;
		tabStrip.thirdLabel = tvGuide3;
		tabStrip.firstTab = tvDynamicsCount;
		tabStrip.secondTab = tvArticleCount;
		tabStrip.thirdTab = tvTopicCount;
		tabStrip.indicator=tvCursor;
		tabStrip.hiddenTab = tvFansCount;
		tabStrip.setViewPager(pager);
		tabStrip.setOnPageChangeListener(this);	
		scrollState = 0;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		tabPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		// Only while a drag is in progress: a zero offset means the pager is at rest on a page.
		if (positionOffsetPixels > 0) {
			
			int current = pager.getCurrentItem();//获取当前页面的位置
			android.util.SparseArray<ListScrollListener> holders = adapter.getHolders();
			ListScrollListener mListener;
			// The current item does not change during a drag, so a position below it means the
			// page on the left is coming in; otherwise the page at position + 1 is.
			if (position < current) {
				// 返回上一个页面
				mListener = holders.get(position);
			} else {
				// 前往下一个页面
				mListener = holders.get(position + 1);
			}
			if (isPreHoneycomb) {
				// Visible header height on the older path. For example, a 300 px header with
				// scrollState 100 leaves 200 px, and the incoming page can align its list to that.
				mListener.onScrollStateChanged2((headerView.getHeight()- scrollState));
				headerView.postInvalidate();
			} else {
				mListener.onScrollStateChanged2((int) (headerView.getHeight() + headerView.getTranslationY()));
			}
		}
	}
	
	@Override
	public void onPageSelected(int position) {
		// The newly selected page gets the same visible-height value, so its list lines up with
		// where the header currently sits.
		ListScrollListener mListener = adapter.getHolders().get(position);
		if (isPreHoneycomb) {
			mListener.onScrollStateChanged2((headerView.getHeight() - scrollState));
			headerView.postInvalidate();
		} else {
			mListener.onScrollStateChanged2((int) (headerView.getHeight() + headerView.getTranslationY()));
		}
	}

	@Override
	public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int position) {
		
		// Every page sends its scroll events here, tagged with its position; events from pages
		// that are not shown are dropped, so they cannot move the header.
		if (pager.getCurrentItem() != position){
			return;
		}

		int scrollY = computeScrollOffset(view);
		
		if (isPreHoneycomb) {
			// The header is scrolled up by the list offset, capped at minHeaderHeight. With a cap
			// of 100 px, an offset of 40 gives 40 and an offset of 250 gives 100.
			scrollState = -Math.max(-scrollY, minTranslation);
			tvInfo.setText(String.valueOf(scrollY));
			headerView.scrollTo(0, scrollState);
			headerView.postInvalidate();
		} else {
			// Same cap as a negative translation: offset 250 with a cap of 100 gives max(-250,
			// -100) = -100.
			headerView.setTranslationY(Math.max(-scrollY, minTranslation));
		}
		
	}
	
	@Override
	public void onScrollStateChanged2(int headerVisibleHeight) {
	}
	
	/**
	 * Estimates how far the list has scrolled by assuming every row is as tall as the first
	 * visible child. As a side effect, it shows lin once row 0 is off screen and hides it
	 * otherwise.
	 */
	public int computeScrollOffset(AbsListView view) {
		int firstVisibleItem = view.getFirstVisiblePosition();
		int itemHeight;
		
		View c = view.getChildAt(0);
		if (c != null) {
			int top = c.getTop();
			itemHeight=0;
			if(firstVisibleItem >= 1)
			{
				itemHeight += headerHeight;
				lin.setVisibility(View.VISIBLE);
			}
			else
			{
				lin.setVisibility(View.GONE);
			}
			// Example: first visible row 2, child height 80, top -30 gives 30 + 160 +
			// headerHeight. A list with no children returns 0.
			return -top + c.getHeight() * firstVisibleItem + itemHeight;
		}
		return 0;
	}

	/**
	 * Caps value at the third argument, then raises it to at least the second. clamp(5, 0, 3)
	 * gives min(5, 3) = 3, then max(3, 0) = 3.
	 */
	public static float clamp(float value, float max, float min) {
		return Math.max(Math.min(value, min), max);
	}
	
	/**
	 * Serves the fragments in list order and records each fragment by position in holders, which
	 * the page-change callbacks use to reach the page that is coming in.
	 */
	class PagesAdapter extends android.support.v4.app.FragmentPagerAdapter {

		ArrayList<Fragment> fragments;

		private android.util.SparseArray<ListScrollListener> holders;
		private ListScrollListener scrollListener;
		public PagesAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
			super(fm);

			this.fragments = fragments;
			holders = new android.util.SparseArray<ListScrollListener>();
		}
		public void setScrollListener(ListScrollListener scrollListener) {
			this.scrollListener = scrollListener;
		}
		
		public android.util.SparseArray<ListScrollListener> getHolders() {
			return holders;
		}
		
		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Every fragment in the list must be a BaseForwardFragment, or this cast throws.
			BaseForwardFragment fragment = (BaseForwardFragment) fragments
					.get(position);
			
			holders.put(position, fragment);
			
			if (scrollListener != null){
				fragment.setTouchListener(scrollListener);
			}
			return fragment;
		}
		
		
	}
	
	/**
	 * Both the guide labels and the count texts use this listener, so either of them jumps to the
	 * same page index.
	 */
	public class TabClickListener implements View.OnClickListener {

		private int position = 0;

		public TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(position);
		}
	}

	public void redsCenterGZ(View v) {
	
		// A null user means no one is logged in, which leads to the login screen instead.
		if (user != null) {
			// 主页资料未加载（加载中或服务器出错）时还不知道关注状态
			if (profile == null) {
				return;
			}
			// type holds the isCared string from LoadUserInfoTask. "true" sends an unfollow
			// request and "false" sends a follow request; any other value does nothing.
			if(profile.getType().equals("true")){
				
				new ResultNotifyTask()
						.execute("http://api.service.example/app/cancelFollowMember", user.getMemberId(), profile.getMemberId(), btnYgz, mHandler);
				}else if(profile.getType().equals("false")){
					new MemberCheckTask().execute("http://api.service.example/app/followMember", user.getMemberId(), profile
									.getMemberId(), btnYgz, mHandler);
					}
				}else {
					Intent intent = new Intent();
					intent.setClass(RedsCentreActivity.this,LoginActivity.class);
					startActivity(intent);
					}
		}
	
	/**
	 * Loads the member's profile and counts. The params must be the dynamics, article and topic
	 * TextViews, then the URL, then the member id.
	 */
	class LoadUserInfoTask extends AsyncTask< Object, Object, Object >
	{
		class UserInfoHolder
		{
			TextView tvDynamics;
			TextView tvArticles;
			TextView tvTopics;
			String url;
			String hotMemberId;
			
			String dynamicsCount ;
			String articleCount;
			String topicCount;
		}
		UserInfoHolder holder;
		@Override
		protected Object doInBackground(Object... params) {
			holder = new UserInfoHolder();
			holder.tvDynamics = (TextView)params[ 0 ];
			holder.tvArticles = (TextView)params[ 1 ];
			holder.tvTopics = (TextView)params[ 2 ];
			holder.url = (String)params[ 3 ];
			
			holder.hotMemberId = (String)params[ 4 ];
			
			// Empty defaults, so onPostExecute clears the count texts when the request fails.
			holder.dynamicsCount = "";
			holder.articleCount = "";
			holder.topicCount =  "";
			
			JSONObject request = new JSONObject();
			try {
				request.put("hotMemberId", holder.hotMemberId);
				// The viewer's id is sent only when logged in; the reply's isCared value depends
				// on it.
				if(user != null)
				{
					request.put("memberId", user.getMemberId());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = CommonUtil.postJsonRequest(
					holder.url,request) ;
			try {
				
				
				JSONObject response = new JSONObject(result);
				String error = response.getString("error");
				// An error of "1" sends what 0 with the server's message. A JSON failure sends no
				// message at all, and profile stays unchanged.
				if(error.equals("1"))
				{
					Message m = new Message();
					m.what = 0;
					m.obj = response.getString("errMsg");
					mHandler.sendMessage(m);
				}
				else
				{
					JSONObject res = response.getJSONObject("result");
					// The id comes from the intent's memberId, not from the reply. isCared is
					// stored as the user's type, which redsCenterGZ reads.
					profile = new User(memberId,res.getString("nickname"),res.getString("isCared"),res.getString("headPic"),res.getString("fansNum"),res.getString("memberTitle"),res.getString("sex"));
					profile.setAccount(res.getString("desc"));
					holder.dynamicsCount = res.getString("dynamicsCount");
					holder.articleCount = res.getString("articleCount");
					holder.topicCount = res.getString("topicCount");
					
					Message m = new Message();
					m.what = 1;
					mHandler.sendMessage(m);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
				
			
			Log.d("wzz","getaraList-----------hhhh-----"+result);
			return holder;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			
			// Runs on the UI thread, so the views are updated here and not in doInBackground.
			// topicCount and articleCount keep copies of the counts.
			UserInfoHolder h = (UserInfoHolder)result;
			h.tvDynamics.setText(h.dynamicsCount);
			h.tvArticles.setText(h.articleCount);
			h.tvTopics.setText(h.topicCount);
			topicCount = h.topicCount;
			articleCount = h.articleCount;
			super.onPostExecute(result);
		}
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		 //友盟统计
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

	@Override
	public void onPause() {
		super.onPause();
	    //友盟统计
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

}
