/*
 * Shows a user's profile screen: a header with counts and labels sits above a three-page ViewPager
 * of list fragments, and list scrolling moves that header. onCreate reads the User and the
 * unread-message flag from the Intent, sets the message badges and calls initViews, which opens a
 * loading dialog only when the network is up. The pager adapter caches each fragment by index and
 * gives it this activity as its scroll listener. List scrolls then come back through onScroll2,
 * which moves the header, and page changes pass the header's visible height to the page coming
 * into view. ProfileLoadTask posts the member id to a URL, updates the shared User and the stored
 * preferences, reports through messageHandler, and then fills the three count views on the UI
 * thread.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.common.HideMessageTask;
import com.vellafen.cloudsay.follow.BaseForwardFragment;
import com.vellafen.cloudsay.follow.FavoriteArticleFragment;
import com.vellafen.cloudsay.follow.FollowHotFragment;
import com.vellafen.cloudsay.follow.TalkGroupFragment;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.view.Dialogs;
import com.vellafen.cloudsay.view.ListScrollListener;
import com.vellafen.cloudsay.view.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterActivity extends com.ab.activity.AbActivity implements
		ViewPager.OnPageChangeListener,ListScrollListener {

	TextView titleView;
	
	private TextView infoView;
	private ViewPager viewPager;
	private ArrayList<android.support.v4.app.Fragment> fragments;
	/**
	 * Header scroll in pixels, used only before Honeycomb, where the header is moved with scrollTo
	 * instead of translation; initPager resets it to 0.
	 */
	private int headerOffset;
	private View headerContainer;
	/**
	 * Full header height; computeHeaderOffset adds it once the list's first row has left the top.
	 */
	private int headerHeight;
	private int minHeaderHeight;
	/**
	 * Lowest allowed header translation, the negative of the minimum header height, so the header
	 * never moves up by more than that height.
	 */
	private int minTranslation;
	private PagerSlidingTabStrip tabStrip;
	TextView cursorView;
	ImageView topImage;
	TextView notReadTalkView;
	ImageView avatarImage;//用户头像
	ImageView sexImage;//性别
	TextView nicknameView;//昵称
	TextView descView;//描述
	TextView scoreView;
	TextView talkCountView;//话题
	TextView followCountView;//关注
	TextView guide1View;
	TextView guide2View;
	TextView guide3View;
	Button backButton;
	Button toolButton;
	User userInfo;
	ProfilePagerAdapter pagerAdapter;
	Button msgButton;	//消息中心
	Button smallMsgButton;
	TextView msgBadge;
	TextView msgBadge2;
	int cursorX = 0;
	/**
	 * Set from the profile response in ProfileLoadTask; only the exact string "true" shows the
	 * unread-talk marker.
	 */
	String notReadTalk = ""; // 是否有未读话题
	private com.ab.fragment.AbLoadDialogFragment loadingDialog = null;

	/**
	 * Registered in onCreate for the updateNicname action and unregistered in onDestroy.
	 */
	BroadcastReceiver nicknameReceiver = new PersonalCenterUpdateReceiver(this);
	ViewPager.OnPageChangeListener tabPageListener;
	/**
	 * 判断当前版本在3.0之前 *
	 */
	public static final boolean isBeforeHoneycomb = Integer
			.valueOf(android.os.Build.VERSION.SDK_INT) < android.os.Build.VERSION_CODES.HONEYCOMB;

	/**
	 * Shown by computeHeaderOffset once the first visible row is past index 0, and hidden
	 * otherwise.
	 */
	LinearLayout stickyLayout;
	RelativeLayout yinLayout;//阴影
	public View headerView;
	/**
	 * onCreate calls equals on this value, so the Intent must carry a readMessage extra.
	 */
	String readMessageFlag;	//未读消息标记，"0"表示没有未读消息
	
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new PersonalCenterHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Read before any view work, because minTranslation and computeHeaderOffset depend on
		// these sizes.
		minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.min_header_height2);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height2);
		minTranslation = -minHeaderHeight;

		setAbContentView(R.layout.personal_center_header);

		headerView = LayoutInflater.from(this).inflate(R.layout.personal_center_header, null);

		stickyLayout = (LinearLayout) this.findViewById(R.id.lin);
		yinLayout = (RelativeLayout) this.findViewById(R.id.rel_yin);
		msgButton = (Button) this.findViewById(R.id.btn_pc_msg);
		smallMsgButton = (Button) this.findViewById(R.id.btn_personal_msgsmall);
		backButton = (Button) this.findViewById(R.id.btn_reds_center_back_yin);
		msgBadge = (TextView) this.findViewById(R.id.tv_pc_msg);
		msgBadge2 = (TextView) this.findViewById(R.id.tv_pc_msg2);
		// The Intent must carry a serializable user and a readMessage string; the following lines
		// call methods on both.
		userInfo = (User) this.getIntent().getSerializableExtra("user");
		readMessageFlag = this.getIntent().getStringExtra("readMessage");
		Log.d("wzz", userInfo.toString());
		// Any value other than "0" shows both message badges.
		if(readMessageFlag.equals("0")){
			msgBadge2.setVisibility(View.GONE);
			msgBadge.setVisibility(View.GONE);
		}else{
			msgBadge2.setVisibility(View.VISIBLE);
			msgBadge.setVisibility(View.VISIBLE);
		}
		this.initViews();
		backButton.setOnClickListener(new PersonalCenterCloseListener(this));
		// 标签条占用pager的监听，标签颜色和游标由onPageScrolled转交
		tabPageListener = new PersonalCenterPageListener(this);
		registerReceiver(nicknameReceiver, new IntentFilter("updateNicname"));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs the unconditional registration made in onCreate.
		if (nicknameReceiver != null) {
			this.unregisterReceiver(nicknameReceiver);
		}
	}

	public void initViews(){
		infoView = (TextView) this.findViewById(R.id.info);
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		headerContainer = this.findViewById(R.id.header);
		tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tabs);
		cursorView = (TextView) super.findViewById(R.id.cursor);
		topImage = (ImageView) this.findViewById(R.id.img_pch_top);
		notReadTalkView = (TextView) this.findViewById(R.id.tv_tlz_wd);
		scoreView = (TextView) this.findViewById(R.id.tv_per_center_sc);
		talkCountView = (TextView) this.findViewById(R.id.tv_per_center_tlz);
		followCountView = (TextView) this.findViewById(R.id.tv_per_center_ygz);
		guide1View = (TextView) this.findViewById(R.id.tv_guid1);
		guide2View = (TextView) this.findViewById(R.id.tv_guid2);
		guide3View = (TextView) this.findViewById(R.id.tv_guid3);
		avatarImage = (ImageView) this.findViewById(R.id.img_pc_tx);
		sexImage = (ImageView) this.findViewById(R.id.img_pc_sex);
		nicknameView = (TextView) this.findViewById(R.id.tv_pc_nickname);
		descView = (TextView) this.findViewById(R.id.tv_pc_desc);
		titleView = (TextView) this.findViewById(R.id.tv_pc_center_title);
		// With a network, a loading dialog is shown and given its load listener; without one, only
		// an alert is shown and no load starts.
		if(BaseApplication.isNetworkAvailable()){
		
			this.loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(this,R.drawable.ic_load, "");
			this.loadingDialog.setAbDialogOnLoadListener(new PersonalCenterRefreshCallback(this));
		}else{
			Dialogs.Builder builder = new Dialogs.Builder(this);
			builder.setMessage("请检查网络");
			builder.setPositiveButton("确定", new PersonalCenterDismissListener(this));
			builder.create().show();
		}
		
		// Labels and count views share indexes 0 to 2, so tapping either view of a pair selects
		// the same page.
		guide1View.setOnClickListener(new TabClickListener(0));
		guide2View.setOnClickListener(new TabClickListener(1));
		guide3View.setOnClickListener(new TabClickListener(2));
		scoreView.setOnClickListener(new TabClickListener(0));
		talkCountView.setOnClickListener(new TabClickListener(1));
		followCountView.setOnClickListener(new TabClickListener(2));
		smallMsgButton.setOnClickListener(new PersonalCenterMessageClickListener(this));
		
	}

	/**
	 * Builds the fragments in a fixed order (articles, talk groups, followed members) that matches
	 * the tab indexes 0, 1 and 2. With three pages, an offscreen limit of 2 keeps all of them
	 * created, so the adapter cache can hold every page.
	 */
	public void initPager() {
		fragments = new ArrayList<android.support.v4.app.Fragment>();
		viewPager.setOffscreenPageLimit(2);
		FavoriteArticleFragment articleFragment = new FavoriteArticleFragment(userInfo);
		TalkGroupFragment talkGroupFragment = new TalkGroupFragment(userInfo);
		FollowHotFragment followMembersFragment = new FollowHotFragment(userInfo);
		fragments.add(articleFragment);
		fragments.add(talkGroupFragment);
		fragments.add(followMembersFragment);
		pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager(), fragments);
		// getItem passes this listener to each fragment, which is how onScroll2 receives list
		// scrolls.
		pagerAdapter.setPageListener(this);
		viewPager.setAdapter(pagerAdapter);

		// The tab strip is given the existing label, count, cursor and marker views to drive,
		// rather than creating its own.
		tabStrip.firstLabel = guide1View;
		tabStrip.secondLabel = guide2View;
		tabStrip.thirdLabel = guide3View;
		tabStrip.firstTab = scoreView;
		tabStrip.secondTab = talkCountView;
		tabStrip.thirdTab = followCountView;
		tabStrip.indicator = cursorView;
		tabStrip.hiddenTab = notReadTalkView;
		tabStrip.setViewPager(viewPager);
		// The strip holds the pager's listener and forwards page events to this activity.
		tabStrip.setOnPageChangeListener(this);
		headerOffset = 0;
		
	}

	public void toSetting(View v) {
		Intent intent = new Intent();
		intent.setClass(PersonalCenterActivity.this, SettingActivity.class);
		intent.putExtra("user", userInfo);
		this.startActivity(intent);
	}

	/**
	 * Opens the message center and starts a task to mark all messages read, passing both badge
	 * views to that task.
	 */
	public void toMessage(View v) {
		Intent intent = new Intent();
		intent.setClass(this, MessageCenterActivity.class);
		intent.putExtra("user", userInfo);
		this.startActivity(intent);
		//将所有消息设为已读
		new HideMessageTask().execute("http://api.server.example/app/setAllMessageRead", userInfo.getMemberId(),"",msgBadge,msgBadge2);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPix) {
		tabPageListener.onPageScrolled(position, positionOffset, positionOffsetPix);
		// While dragging, the page coming into view is taken from the cache. A position below the
		// current item means the left page is entering; otherwise the right one is. For example,
		// on page 1 a drag toward page 2 reports position 1, so index 2 is fetched. That page
		// receives the header's visible height.
		if (positionOffsetPix > 0) {
			int currentItem = this.viewPager.getCurrentItem();

			ListScrollListener scrollView;
			android.util.SparseArray<ListScrollListener> fragmentMap = pagerAdapter
					.getFragmentCache();
			if (position < currentItem) {
				scrollView = fragmentMap.get(position);
			} else {
				scrollView = fragmentMap.get(position + 1);
			}
			// Before Honeycomb the header is scrolled, so its visible height is the height minus
			// headerOffset. Later versions translate it, so the height is added to the negative
			// translationY.
			if (isBeforeHoneycomb) {
				scrollView
						.onScrollStateChanged2(headerContainer.getHeight()
								- headerOffset);
				headerContainer.postInvalidate();
			} else {
				scrollView.onScrollStateChanged2((int) (headerContainer
						.getHeight() + headerContainer.getTranslationY()));
			}
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onPageSelected(int position) {

		android.util.SparseArray<ListScrollListener> fragmentMap = pagerAdapter
				.getFragmentCache();
		// The newly selected page gets the same visible-height value as in onPageScrolled.
		ListScrollListener scrollView = fragmentMap.get(position);
		
		if (isBeforeHoneycomb) {
			scrollView.onScrollStateChanged2(headerContainer.getHeight()
					- headerOffset);
			headerContainer.postInvalidate();
		} else {
			scrollView.onScrollStateChanged2((int) (headerContainer.getHeight() + headerContainer.getTranslationY()));
		}
	}

	/**
	 * 列表滚动时同步头部的位置
	 */
	@SuppressLint("NewApi")
	@Override
	public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount, int pageOffset) {
		//只处理当前页面的滚动
		if (viewPager.getCurrentItem() == pageOffset) {
			//计算头部的偏移
			int headerPosition = this.computeHeaderOffset(view);
			// With a minHeaderHeight of 100, a list offset of 40 gives a translation of max(-40,
			// -100) = -40, and an offset of 300 is clamped to -100, which keeps the header pinned.
			// Before Honeycomb the same value is negated into headerOffset, applied with scrollTo
			// and shown in infoView.
			if (isBeforeHoneycomb) {
				headerOffset = -Math.max(-headerPosition, minTranslation);
				infoView.setText(String.valueOf(headerPosition));
				headerContainer.scrollTo(0, this.headerOffset);
				headerContainer.postInvalidate();
		
			} else {
				headerContainer.setTranslationY(Math.max(-headerPosition,	minTranslation));
			}
		}
	}

	@Override
	public void onScrollStateChanged2(int scrollState) {
	}

	/**
	 * Estimates how far the list has scrolled from its first visible child, taking every row to be
	 * as tall as that child. For example, first visible row 2, top -30 and height 50 give 30 + 100
	 * + headerHeight. An empty list returns 0. It also toggles stickyLayout as a side effect.
	 */
	public int computeHeaderOffset(AbsListView view) {
		int topOffset = 0;
		View c = view.getChildAt(0);
		if (c != null) {
			int firstVisibleItem = view.getFirstVisiblePosition();
			int top = c.getTop();
			int offset = (firstVisibleItem > 0) ? headerHeight : 0;
			if(firstVisibleItem>=1){
				stickyLayout.setVisibility(View.VISIBLE);
			}else{
				stickyLayout.setVisibility(View.GONE);
			}
			topOffset = -top + firstVisibleItem * c.getHeight() + offset;
		}
		return topOffset;
	}

	/**
	 * Limits value to the range from min to max; for example, clamp(150, 0, 100) is 100.
	 */
	public static float clamp(float value, float min, float max) {
		return Math.max(Math.min(value, max), min);
	}

	public void back(View v) {
		this.finish();
	}

	public void percnterBacks(View v){
		this.finish();
	}
	
	/**
	 * Moves the pager to the fixed page index given at construction.
	 */
	public class TabClickListener implements View.OnClickListener {

		private int position = 0;

		public TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(position);
		}

	};
	
	/**
	 * Serves fragments from the given list and records each one in fragmentCache by index. getItem
	 * casts every entry to BaseForwardFragment.
	 */
	class ProfilePagerAdapter extends android.support.v4.app.FragmentPagerAdapter{

		private final String[] tabTitles = { "","", "" };
		ArrayList<android.support.v4.app.Fragment> fragmentList;
		private android.util.SparseArray<ListScrollListener> fragmentCache;
		private ListScrollListener pageListener;
		
		public ProfilePagerAdapter(android.support.v4.app.FragmentManager fm,ArrayList<android.support.v4.app.Fragment> list) {
			
			super(fm);
			this.fragmentList = list;
			fragmentCache = new android.util.SparseArray<ListScrollListener>();
		}
		
		public void setPageListener(ListScrollListener listener) {
			this.pageListener = listener;
		}

		public android.util.SparseArray<ListScrollListener> getFragmentCache() {
			return this.fragmentCache;
		}
		
		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public android.support.v4.app.Fragment getItem(int index) {
			// FragmentPagerAdapter calls getItem only when a page's fragment is first created, so
			// the cache fills as pages are created, and an index not yet created has no entry.
			BaseForwardFragment af = (BaseForwardFragment) fragmentList.get(index);
			fragmentCache.put(index, af);
			// setPageListener must be called before the adapter is attached, as initPager does;
			// otherwise fragments get no listener.
			if (pageListener != null) {
				af.setTouchListener(pageListener);
			}
			return af;
		}
		
		
		
	}

	/**
	 * Expects params in this order: the article, joined-talk and followed-member count views, the
	 * request URL, and the member id.
	 */
	class ProfileLoadTask extends AsyncTask<Object, Object, Object>{
		
		ProfileHolder holder;
		
		@SuppressLint("NewApi")
		@Override
		protected Object doInBackground(Object... params) {
			holder = new ProfileHolder();
			holder.articleView = (TextView) params[0];
			holder.joinedView = (TextView) params[1];
			holder.followView = (TextView) params[2];
			holder.url = (String) params[3];
			holder.memberId = (String) params[4];
			// The counts default to empty strings, so after an error or a bad response the three
			// views are emptied.
			holder.articleCount = "";
			holder.joinedTalkCount = "";
			holder.followMemberCount = "";
			JSONObject requestJSON = new JSONObject();
			try {
				requestJSON.put("memberId",holder.memberId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String resultJSON = CommonUtil.postJsonRequest(holder.url, requestJSON);
			Log.d("getaraList", resultJSON);
			try {
				JSONObject resultObj = new JSONObject(resultJSON);
				// An error of "1" sends message 0 with an error text. Any other value reads the
				// counts, the unread flag and the User fields from result.
				if(resultObj.getString("error").equals("1")){
					Message msg = new Message();
					msg.what = 0;
					msg.obj = "数据出错";
					messageHandler.sendMessage(msg);
				}else{
					// memberId nickName headPic sex desc
					JSONObject contentObj = resultObj.getJSONObject("result");
					holder.articleCount = contentObj.getString("followArticleCount");
					holder.joinedTalkCount = contentObj.getString("joinedTalkCount");
					holder.followMemberCount = contentObj.getString("followMemberCount");
					notReadTalk = contentObj.getString("notReadTalk");
					userInfo.setMemberId(contentObj.getString("memberId"));
					userInfo.setNickname(contentObj.getString("nickname"));
					userInfo.setType(contentObj.getString("type"));
					userInfo.setHeadPic(contentObj.getString("headPic"));
					userInfo.setSex(contentObj.getString("sex"));
					userInfo.setAccount(contentObj.getString("desc"));
					// The stored preferences are rewritten with the raw result JSON under "user",
					// keeping only the earlier loginMethod, which defaults to "1".
					SharedPreferences userSp = getSharedPreferences("userInfo", MODE_PRIVATE);					
					String userLogin = userSp.getString("loginMethod", "1");
					SharedPreferences.Editor userSpEd = userSp.edit();
					userSpEd.clear();
					userSpEd.apply();
					userSpEd.putString("user", contentObj.toString());
					userSpEd.putString("loginMethod", ""+userLogin);
					userSpEd.apply();
					// Message 1 is sent only after the preferences have been written.
					Message msg = new Message();
					msg.what = 1;
					messageHandler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("pcpcpc", "wd-----------hhhhpc-----" +resultJSON);
				return holder;
			}
		
		@Override
		protected void onPostExecute(Object result) {
			// Runs on the UI thread, so the views are filled here rather than in doInBackground;
			// afterwards the loading dialog is told the load has finished.
			ProfileHolder holder = (ProfileHolder) result;
			holder.articleView.setText(holder.articleCount);
			holder.joinedView.setText(holder.joinedTalkCount);
			holder.followView.setText(holder.followMemberCount);
			
			// After an error response, notReadTalk keeps its previous value.
			if(notReadTalk.equals("true")){
				notReadTalkView.setVisibility(View.VISIBLE);
			}else{
				notReadTalkView.setVisibility(View.GONE);
			}

			if(loadingDialog !=null){
				loadingDialog.loadFinish();
			} 
			
			super.onPostExecute(result);
		}



		/**
		 * Carries the target views and the fetched counts from doInBackground to onPostExecute.
		 */
		class ProfileHolder{
			String articleCount;//感兴趣的话题
			String joinedTalkCount;//加入云圈
			String followMemberCount;//已关注
			TextView articleView;
			TextView joinedView;
			TextView followView;
			String url;
			String memberId;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking is paired between onResume and onPause.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

}
