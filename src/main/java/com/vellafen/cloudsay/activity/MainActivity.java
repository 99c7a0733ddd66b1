package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.ChoiceAdapter;
import com.vellafen.cloudsay.adapter.FollowAdapter;
import com.vellafen.cloudsay.adapter.TopicListAdapter;
import com.vellafen.cloudsay.adapter.ViewListPagerAdapter;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.common.PullToRefreshLayout;
import com.vellafen.cloudsay.common.UnreadCountTask;
import com.vellafen.cloudsay.model.Conversation;
import com.vellafen.cloudsay.model.Profile2;
import com.vellafen.cloudsay.model.Tag;
import com.vellafen.cloudsay.model.User;
import com.vellafen.cloudsay.model.UserDetail;
import com.vellafen.cloudsay.view.Dialogs;
import com.vellafen.cloudsay.view.HorizontialListView;
import com.vellafen.cloudsay.view.ListScrollListener2;
import com.vellafen.cloudsay.view.LoadingDialog;
import com.vellafen.cloudsay.view.NoScrollListview;
import com.vellafen.cloudsay.view.ObservableScrollView;
import com.vellafen.cloudsay.view.ScrollViewListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
@SuppressLint("SimpleDateFormat")
public class MainActivity extends com.ab.activity.AbActivity implements com.ab.view.sliding.AbSlidingPlayView.AbOnChangeListener, ScrollViewListener {
	String TAG = "MainActivity";
	RelativeLayout mainLayout;
	// 加载最新文章View
	RelativeLayout loadMoreView;
	ViewPager bannerPager = null;
	List<View> viewList;
	// 数据源
	static List<Profile2> hotArticles;// 热门文章
	/**
	 * Null until banner page 1 or handler message 1 fills it; onDestroy null-checks it before
	 * clearing.
	 */
	static List<Profile2> choiceArticles;// 精选文章
	static List<Profile2> searchArticles;// 搜索到的文章
	/**
	 * These lists are static, so their contents outlive a single MainActivity. The loaders only
	 * ever add to them; only onDestroy and handler message 1 clear them.
	 */
	static List<Conversation> hotTopics = new ArrayList<Conversation>();// 热门话题
	static List<Conversation> choiceTopics = new ArrayList<Conversation>();// 精选话题
	static List<Conversation> followTopics = new ArrayList<Conversation>();// 关注话题
	static List<UserDetail> followArticles = new ArrayList<UserDetail>();// 关注文章

	ObservableScrollView mScrollView;
	float touchStartX = 0;
	float touchStartY = 0;
	float touchLastX = 0;
	float touchLastY = 0;
	LinearLayout choiceLayout;
	LinearLayout followLayout;
	LinearLayout dailySentenceBar;
	ImageView messageImage;
	User user;
	ViewListPagerAdapter topicAdapter;
	HorizontialListView hotspotList; // 热点标签列表
	NoScrollListview choiceList; // 精选列表
	NoScrollListview followList;
	List<Tag> hotspots;
	int hotspotIndex = 0;
	/**
	 * followPage counts loaded pages of the follow list; followPageCount is the server's pageCount
	 * from the latest follow response.
	 */
	int followPage = 1;// 关注当前第几页
	int choicePage = 1;// 精选当前第几页
	int followPageCount = 1;// 关注列表总共有几页
	/**
	 * The first tag's id once the tags load; lifting a finger on a tag in hotspotList replaces it.
	 */
	String currentHotspotId = "0";
	TextView unreadCountView;
	ImageView profileImage;
	ImageView bottomImage;
	PullToRefreshLayout refreshView;
	FollowAdapter followAdapter;
	Runnable runnable;
	View headerView;

	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;

	/**
	 * Replaces hotspots with a fresh empty list on every call. unreadCountView must already be bound,
	 * because the logged-out branch hides it; onCreate calls this after its findViewById calls.
	 */
	public void loadUnreadMessages() {
		hotspots = new ArrayList<Tag>();
		if (user != null) {
			// 我的人像地方加一个圈圈，显示有未读消息条数
			new UnreadCountTask().execute(unreadCountView, currentHotspotId, "http://api.app.example/app/haveNotReadMessage",
					user.getMemberId(), headerView, user);
		} else {
			unreadCountView.setVisibility(View.GONE);
		}
	}

	LoadingDialog loadingView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK for request code 1 reloads all three lists.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			refreshTopics();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_main);
		// A second, unattached inflation of the same layout. It is used only as an argument to
		// UnreadCountTask.
		headerView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);

		// 最新文章View
		loadMoreView = (RelativeLayout) findViewById(R.id.loadmore_view);
		// 数据
		user = (User) getIntent().getSerializableExtra("user");
		bannerPager = (ViewPager) findViewById(R.id.mAbSlidingPlayView);
		mainLayout = (RelativeLayout) findViewById(R.id.rel_main);
		bannerPager.setFocusable(true);
		bannerPager.setFocusableInTouchMode(true);
		bannerPager.requestFocus();
		hotspotList = (HorizontialListView) findViewById(R.id.listview);
		choiceList = (NoScrollListview) findViewById(R.id.lv_home_choice);
		followList = (NoScrollListview) findViewById(R.id.lv_home_follow);
		mScrollView = (ObservableScrollView) findViewById(R.id.scrollView1);
		followLayout = (LinearLayout) findViewById(R.id.lin_main_follow);
		choiceLayout = (LinearLayout) findViewById(R.id.lin_main_choise);
		bottomImage = (ImageView) findViewById(R.id.img_main_bottom);
		dailySentenceBar = (LinearLayout) findViewById(R.id.lin_main_xsoryc);
		unreadCountView = (TextView) findViewById(R.id.tv_main_pb_wd);
		profileImage = (ImageView) findViewById(R.id.img_mpb_person);
		messageImage = (ImageView) findViewById(R.id.img_main_pb_wd);

		refreshView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		/**
		 * 是否登录过
		 */
		Log.d("myuseruser", "user---------" + user);
		// Restores a login saved as JSON under "userInfo"/"user". A missing memberId, nickname,
		// type, headPic or sex throws before the User is built, so user stays null and the screen
		// behaves as logged out.
		if (user == null) {
			SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
			String result = sp.getString("user", "");
			Log.d("myuseruser", "result---------" + result);
			String loginMethod = sp.getString("loginMethod", "");
			if (!result.equals("")) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					user = new User(jsonObject.getString("memberId"), jsonObject.getString("nickname"),
							jsonObject.getString("type"), jsonObject.getString("headPic"), "", "",
							jsonObject.getString("sex"));

					if (!jsonObject.isNull("notReadTalk")) {
						user.setPushEnabled(jsonObject.getString("notReadTalk"));
					}
					if (!jsonObject.isNull("memberTitle")) {
						user.setTitle(jsonObject.getString("memberTitle"));
					}
					// loginMethod ("1" to "4", or "" when unsaved) is stored in the token field
					// and also chooses which statistics call runs below.
					user.setToken(loginMethod);

					// 统计用户
					if (loginMethod.equals("1")) {
						com.umeng.analytics.MobclickAgent.onProfileSignIn(user.getMemberId());
					} else if (loginMethod.equals("2")) {
						com.umeng.analytics.MobclickAgent.onProfileSignIn("QQ", user.getMemberId());
					} else if (loginMethod.equals("3")) {
						com.umeng.analytics.MobclickAgent.onProfileSignIn("WX", user.getMemberId());
					} else if (loginMethod.equals("4")) {
						com.umeng.analytics.MobclickAgent.onProfileSignIn("WB", user.getMemberId());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// The one adapter over the static followArticles list. Each FollowLoader reattaches this
		// same instance, so it must exist before any FollowLoader finishes.
		followAdapter = new FollowAdapter(this, followArticles, user);
		followList.setAdapter(followAdapter);

		loadUnreadMessages();
		new HotspotLoader().execute("http://api.app.example/app/getHotspotList");

		// Returning false lets the scroll view and lists still handle every touch.
		mScrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					break;
				case MotionEvent.ACTION_UP:
					// 手指松开。

					break;
				}

				return false;
			}
		});
		/**
		 * 滚动监听
		 */
		followList.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:

					break;
				}
				return false;
			}
		});

		choiceList.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:

					break;
				}
				return false;
			}
		});
		/**
		 * ListView的下拉加载
		 */
		refreshView.setPullListener(new HomePullListener(this));

		profileImage.setOnClickListener(new MainProfileClickListener(this));

		messageImage.setOnClickListener(new MainMessageClickListener(this));

		/**
		 * 每日一句
		 */
		bottomImage.setOnClickListener(new MainDailySentenceClickListener(this));

		// 初始化进度框
		loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(MainActivity.this, R.drawable.ic_load, "");
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		/**
		 * 首页广告轮播
		 */
		bannerPager.setOnPageChangeListener(new HomePageChangeListener(this));
		mScrollView.setScrollViewListener(this);
		/**
		 * 热点标签
		 */
		hotspotList.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// Until HotspotLoader has filled hotspots there is no tag at the selected index.
					if (hotspotList.getSelectedIndex() >= hotspots.size()) {
						break;
					}
					currentHotspotId = hotspots.get(hotspotList.getSelectedIndex()).getHotspotId();
					hotTopics = new ArrayList<Conversation>();
					hotArticles = new ArrayList<Profile2>();
					followArticles.clear();
					choicePage = 1;
					// TopicLoader keeps the page string but never puts it in the request, so ""
					// here and "1" elsewhere send the same body.
					new TopicLoader().execute(hotspotList, hotTopics, Constants.HOTTOPIC_URL, currentHotspotId, "");

					// Page 1 restarts the follow list for the newly chosen tag.
					if (user != null) {
						new FollowLoader().execute(followList, followArticles, Constants.AROUNDARA_URL, currentHotspotId,
								1);
					}

					new RecommendLoader().execute(choiceList, hotArticles, Constants.ARAOFSQUARE,
							currentHotspotId, "1");
					break;
				}
				return false;
			}
		});

		// 精选列表点击
		choiceList.setOnItemClickListener(new HomeArticleItemClickListener(this));

		// 关注列表点击
		followList.setOnItemClickListener(new FollowArticleItemClickListener(this));

		// Registered here and unregistered in onDestroy. The two must stay paired, because
		// unregistering a receiver that is not registered throws IllegalArgumentException.
		registerReceiver(nicknameReceiver, new IntentFilter("updateNicname"));
	}

	/**
	 * 更新昵称
	 */
	BroadcastReceiver nicknameReceiver = new NicknameReceiver(this);

	/**
	 * 刷新加载
	 */
	public void refreshTopics() {
		com.ab.util.AbLogUtil.prepareLog(this);
		com.ab.task.AbTask lo = new com.ab.task.AbTask();
		com.ab.task.AbTaskItem builder = new com.ab.task.AbTaskItem();

		// Reloads the tags and then all three lists, starting from page 1.
		builder.setListener(new RefreshHotspotTask(this));
		lo.execute(builder);
	}

	/**
	 * 底部加载
	 */
	public void loadMoreTopics() {
		com.ab.task.AbTask lo = new com.ab.task.AbTask();
		com.ab.task.AbTaskItem builder = new com.ab.task.AbTaskItem();

		builder.setListener(new LoadMoreHomeTask(this));
		lo.execute(builder);
	}

	/**
	 * 向上滚动超过40时显示，向下滚动超过40时隐藏
	 */
	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
		// Only a move of more than 40 px in one callback changes visibility. For example, oldy 300
		// to y 250 is a 50 px upward scroll, which shows the bar. Moving 300 to 270 (30 px) leaves
		// it as it was.
		if (oldy > y && oldy - y > 40) {
			dailySentenceBar.setVisibility(View.VISIBLE);
		} else if (oldy < y && y - oldy > 40) {
			dailySentenceBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollChanged(ListScrollListener2 scrollView, int x, int y, int oldx, int oldy) {
	}

	/**
	 * 重写返回键，带提示框的退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows a confirm dialog, and only 确定 finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Dialogs.AlertDialogBuilder builder = new Dialogs.AlertDialogBuilder(MainActivity.this);
			builder.setMessage("是否退出本程序");
			builder.setPositiveButton("确定", new Dialogs.Listener() {
				@Override
				public void onClick() {
					finish();
				}
			});
			builder.setNegativeButton("取消", new Dialogs.Listener() {
				@Override
				public void onClick() {
				}
			});
			builder.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// hotspots is non-null once onCreate has run loadUnreadMessages. The lists are static, so
		// without clearing them their rows would carry over into the next MainActivity.
		if (hotspots != null) {
			hotspots.clear();
			followArticles.clear();

			if (hotArticles != null) {
				hotArticles.clear();
			}
			if (choiceArticles != null) {
				choiceArticles.clear();
			}
			if (searchArticles != null) {
				searchArticles.clear();
			}

			hotTopics.clear();
			choiceTopics.clear();
			followTopics.clear();
		}
		if (nicknameReceiver != null) {
			unregisterReceiver(nicknameReceiver);
		}

		super.onDestroy();
	}

	// 获得最新话题
	class TopicLoader extends AsyncTask<Object, Object, Object> {

		class TopicParams {
			HorizontialListView listView;
			List<Conversation> topics;
			String url;
			String hotspotId;
			String page;
		}

		TopicParams params;

		@Override
		protected Object doInBackground(Object... paramsArray) {
			// Argument order is [0] list view, [1] target list, [2] url, [3] hotspotId, [4] page
			// as a String. Any other type at a position throws ClassCastException.
			params = new TopicParams();
			params.listView = (HorizontialListView) paramsArray[0];
			params.topics = (List<Conversation>) paramsArray[1];
			params.url = (String) paramsArray[2];
			params.hotspotId = (String) paramsArray[3];
			params.page = (String) paramsArray[4];
			JSONObject json = new JSONObject();
			try {
				json.put("hotspotId", params.hotspotId);
				if (user != null) {
					json.put("memberId", user.getMemberId());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = CommonUtil.postJsonRequest(params.url, json);
			Log.d("mymymymy", result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				// error "1" sends message 0 with a toast text. Any missing key throws
				// JSONException, which ends parsing; topics added before that point stay in the
				// list.
				if (jsonObject.getString("error").equals("1")) {
					Message message = new Message();
					message.what = 0;
					message.obj = "数据出错";
					MainActivity.this.messageHandler.sendMessage(message);
				} else {
					JSONObject jsonObject2 = jsonObject.getJSONObject("result");
					JSONArray jsonArray = jsonObject2.getJSONArray("topices");// 话题
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject4 = jsonArray.getJSONObject(i);
						// Only types T, VT and V are kept; any other interactType is skipped. T
						// has no vote fields and passes "" for them; V reads no talkExample.
						if (jsonObject4.getString("interactType").equals("T")) {
							Conversation topic = new Conversation(jsonObject4.getString("topicId"),
									jsonObject4.getString("title"), jsonObject4.getString("nickname"),
									jsonObject4.getString("headPic"), jsonObject4.getString("isCared"),
									jsonObject4.getString("authorMemberId"), jsonObject4.getString("memberTitle"), "",
									"", "");
							topic.setInteractType(jsonObject4.getString("interactType"));
							topic.setPublishTime(jsonObject4.getLong("publishTime"));
							topic.setTalkExample(jsonObject4.getString("talkExample"));

							params.topics.add(topic);
						} else if (jsonObject4.getString("interactType").equals("VT")) {
							Conversation topic = new Conversation(jsonObject4.getString("topicId"),
									jsonObject4.getString("title"), jsonObject4.getString("nickname"),
									jsonObject4.getString("headPic"), jsonObject4.getString("isCared"),
									jsonObject4.getString("authorMemberId"), jsonObject4.getString("memberTitle"),
									jsonObject4.getString("agreeNum"), jsonObject4.getString("oppositionNum"),
									jsonObject4.getString("isJoined"));
							topic.setAgreeDesc(jsonObject4.getString("agreeDesc"));
							topic.setOppositionDesc(jsonObject4.getString("oppositionDesc"));
							topic.setInteractType(jsonObject4.getString("interactType"));
							topic.setTalkExample(jsonObject4.getString("talkExample"));
							topic.setPublishTime(jsonObject4.getLong("publishTime"));

							params.topics.add(topic);
						} else if (jsonObject4.getString("interactType").equals("V")) {
							Conversation topic = new Conversation(jsonObject4.getString("topicId"),
									jsonObject4.getString("title"), jsonObject4.getString("nickname"),
									jsonObject4.getString("headPic"), jsonObject4.getString("isCared"),
									jsonObject4.getString("authorMemberId"), jsonObject4.getString("memberTitle"),
									jsonObject4.getString("agreeNum"), jsonObject4.getString("oppositionNum"),
									jsonObject4.getString("isJoined"));
							topic.setAgreeDesc(jsonObject4.getString("agreeDesc"));
							topic.setOppositionDesc(jsonObject4.getString("oppositionDesc"));
							topic.setInteractType(jsonObject4.getString("interactType"));
							topic.setPublishTime(jsonObject4.getLong("publishTime"));

							params.topics.add(topic);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("gzgz", "getaraList-----------hhhh-----" + result);

			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			TopicParams t = (TopicParams) result;
			// The adapter wraps the list that was passed in (hotTopics), not a copy.
			TopicListAdapter adapter = new TopicListAdapter(MainActivity.this, params.topics, user);
			t.listView.setListAdapter(adapter);
			super.onPostExecute(result);
		}
	}

	// 获得关注文章列表
	class FollowLoader extends AsyncTask<Object, Object, Object> {

		class FollowParams {
			ListView listView;
			List<UserDetail> articles;
			String url;
			String hotspotId;
			int page;
			int pageCount;
		}

		FollowParams params;

		@Override
		protected Object doInBackground(Object... paramsArray) {
			params = new FollowParams();
			params.listView = (ListView) paramsArray[0];
			params.articles = (List<UserDetail>) paramsArray[1];
			params.url = (String) paramsArray[2];
			params.hotspotId = (String) paramsArray[3];
			// The fifth argument must be an Integer, unlike the String page the other loaders
			// take. Passing "1" here throws ClassCastException on the background thread.
			params.page = (Integer) paramsArray[4];
			params.pageCount = 1;
			JSONObject json = new JSONObject();
			try {
				json.put("hotspotId", params.hotspotId);
				json.put("page", params.page);
				json.put("memberId", user.getMemberId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// followPage is raised before the request and lowered again when the response has
			// error "1" or cannot be parsed. It therefore advances only for a response that parsed
			// without error.
			followPage++;
			String result = CommonUtil.postJsonRequest(params.url, json);
			Log.d("getaraList", "---follow-----getaraList-----" + result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.getString("error").equals("1")) {
					followPage--;
					Message message = new Message();
					message.what = 0;
					message.obj = "数据出错";
					MainActivity.this.messageHandler.sendMessage(message);
				} else {
					JSONObject jsonObject2 = jsonObject.getJSONObject("result");
					JSONArray jsonArray = jsonObject2.getJSONArray("caredArticles");// 关注文章
					// The server's pageCount becomes the limit that HomePullListener checks.
					params.pageCount = jsonObject2.getInt("pageCount");
					followPageCount = params.pageCount;
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject3 = jsonArray.getJSONObject(i);
						UserDetail profile = new UserDetail(jsonObject3.getString("articleId"),
								jsonObject3.getString("title"), jsonObject3.getString("publishTime"),
								jsonObject3.getString("readNum"), jsonObject3.getString("digNum"),
								jsonObject3.getString("favoriteNum"), jsonObject3.getString("commentNum"),
								jsonObject3.getString("titlePic"), jsonObject3.getString("nickname"),
								jsonObject3.getString("headPic"), jsonObject3.getString("isCared"),
								jsonObject3.getString("authorMemberId"), jsonObject3.getString("isFavorited"),
								jsonObject3.getString("content"), jsonObject3.getString("isDiged"));

						params.articles.add(profile);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				followPage--;
			}
			return params;
		}

		@SuppressWarnings("static-access")
		@Override
		protected void onPostExecute(Object result) {
			FollowParams t = (FollowParams) result;
			t.listView.setAdapter(followAdapter);
			CommonUtil.setListViewHeight(followList);
			// An empty follow list hides both the section and the load-more row.
			if (params.articles.size() == 0) {
				followLayout.setVisibility(View.GONE);
				loadMoreView.setVisibility(View.GONE);
			} else {
				loadMoreView.setVisibility(View.VISIBLE);
				followLayout.setVisibility(View.VISIBLE);
			}
			if (params.pageCount > 10) {// 页数超过10时，逐页滚动
				for (int i = 1; i <= params.pageCount; i++) {
					if (params.pageCount == 0) {
						t.listView.smoothScrollToPosition(0);
					} else {
						t.listView.smoothScrollToPosition(i * 10);
					}
				}
			}
			super.onPostExecute(result);
		}
	}

	class RecommendLoader extends AsyncTask<Object, Object, Object> {

		class RecommendParams {
			ListView listView;
			List<Profile2> articles;
			String url;
			String hotspotId;
			String page;
		}

		RecommendParams params;

		@Override
		protected Object doInBackground(Object... paramsArray) {
			params = new RecommendParams();
			params.listView = (ListView) paramsArray[0];
			params.articles = (List<Profile2>) paramsArray[1];
			params.url = (String) paramsArray[2];
			params.hotspotId = (String) paramsArray[3];
			params.page = (String) paramsArray[4];
			JSONObject json = new JSONObject();
			try {
				json.put("hotspotId", params.hotspotId);
				json.put("page", params.page);
				if (user != null) {
					json.put("memberId", user.getMemberId());
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = CommonUtil.postJsonRequest(params.url, json);
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.getString("error").equals("1")) {
					Message message = new Message();
					message.what = 0;
					message.obj = "数据出错";
					MainActivity.this.messageHandler.sendMessage(message);
				} else {
					JSONObject jsonObject2 = jsonObject.getJSONObject("result");
					JSONArray jsonArray = jsonObject2.getJSONArray("recommendArticles");// 推荐文章
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject3 = jsonArray.getJSONObject(i);
						Profile2 profile = new Profile2(jsonObject3.getString("articleId"),
								jsonObject3.getString("title"), jsonObject3.getString("publishTime"),
								jsonObject3.getString("readNum"), jsonObject3.getString("digNum"),
								jsonObject3.getString("favoriteNum"), jsonObject3.getString("commentNum"),
								jsonObject3.getString("titlePic"), jsonObject3.getString("nickname"),
								jsonObject3.getString("headPic"), jsonObject3.getString("isCared"),
								jsonObject3.getString("authorMemberId"), jsonObject3.getString("isFavorited"),
								jsonObject3.getString("isDiged"));
						// content is stored in the phone field and memberTitle in the email field
						// of Profile2; readers of these articles must use those getters.
						profile.setPhone(jsonObject3.getString("content"));
						profile.setEmail(jsonObject3.getString("memberTitle"));
						params.articles.add(profile);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("jxjx", "getaraList-----------jx----" + result);

			return params;
		}

		@SuppressWarnings("static-access")
		@Override
		protected void onPostExecute(Object result) {
			RecommendParams t = (RecommendParams) result;
			// An empty recommendation list hides the choice section.
			if (params.articles.size() == 0) {
				choiceLayout.setVisibility(View.GONE);
			} else {
				choiceLayout.setVisibility(View.VISIBLE);
			}
			ChoiceAdapter adapter = new ChoiceAdapter(MainActivity.this, params.articles, user);
			t.listView.setAdapter(adapter);
			CommonUtil.setListViewHeight(choiceList);
			super.onPostExecute(result);
		}
	}

	// 获得标签列表
	class HotspotLoader extends AsyncTask<Object, Object, Object> {

		class HotspotParams {
			String url;
			List<Tag> hotspots;
		}

		HotspotParams params;

		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... paramsArray) {
			params = new HotspotParams();
			params.url = (String) paramsArray[0];
			JSONObject json = new JSONObject();
			String result = CommonUtil.postJsonRequest(params.url, json);
			Log.d("jgz", "---pl-----getaraList-----" + result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (!jsonObject.getString("error").equals("1")) {
					JSONObject jsonObject2 = jsonObject.getJSONObject("result");
					JSONArray jsonArray = jsonObject2.getJSONArray("hotspotList");// 话题

					// Cleared only on a successful response, so a failed request keeps the
					// previous tags. Message 1 then reloads all three lists for the current tag.
					hotspots.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject3 = jsonArray.getJSONObject(i);
						Tag hotspot = new Tag(jsonObject3.getString("hotspotId"),
								jsonObject3.getString("createTimeStr"), jsonObject3.getString("hotspotPic"));

						hotspots.add(hotspot);
					}
					Message message = new Message();
					message.what = 1;
					MainActivity.this.homeHandler.sendMessage(message);

				} else {
					// Toast 只能在主线程显示
					final String errMsg = jsonObject.getString("errMsg");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(MainActivity.this, errMsg, Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}
	}

	@Override
	public void onChange(int pageIndex) {
	}

	/**
	 * 接受数据刷新的
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new MainEventHandler(this);
	// 标签加载结果与每日一句弹窗
	Handler homeHandler = new HomeMessageHandler(this);

	/**
	 * 事件处理类
	 */
	private static class MainEventHandler extends Handler {

		// 弱引用。防止内存泄露
		WeakReference<MainActivity> mActivity;

		MainEventHandler(MainActivity activity) {
			mActivity = new WeakReference<MainActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Fetch the activity first; once it has been collected, messages are dropped instead
			// of touching its views.
			MainActivity theActivity = mActivity.get();
			super.handleMessage(msg);
			if (theActivity == null) {
				return;
			}
			// Message codes: 0 shows msg.obj as a toast; 1 reloads after new tags; 2 requests
			// followPage; 3 reports there are no more pages.
			switch (msg.what) {
			case 1:
				// Resets paging and clears the follow list before reloading, so page 1 is not
				// appended after rows from an older tag.
				theActivity.followPage = 1;
				theActivity.followTopics.clear();
				theActivity.followArticles.clear();
				theActivity.choiceTopics.clear();
				// 标签列表更新后重新加载话题和文章
				theActivity.new TopicLoader().execute(theActivity.hotspotList, theActivity.hotTopics,
						Constants.HOTTOPIC_URL, theActivity.currentHotspotId, "1");
				// 关注文章只为已登录用户加载
				if (theActivity.user != null) {
					theActivity.new FollowLoader().execute(theActivity.followList, theActivity.followArticles,
							Constants.AROUNDARA_URL, theActivity.currentHotspotId, 1);
				}
				// 精选文章列表在首次显示第1页前为null
				MainActivity.choiceArticles = new ArrayList<Profile2>();
				theActivity.new RecommendLoader().execute(theActivity.choiceList, theActivity.choiceArticles,
						Constants.ARAOFSQUARE, theActivity.currentHotspotId, "1");

				break;
			case 2:
				theActivity.new FollowLoader().execute(theActivity.followList, theActivity.followArticles,
						Constants.AROUNDARA_URL, theActivity.currentHotspotId, theActivity.followPage);
				break;
			case 3:
				Toast.makeText(theActivity, "暂无更多最新啊文章", Toast.LENGTH_SHORT).show();
				theActivity.loadMoreView.setVisibility(View.GONE);
				break;
			case 0:
				Toast.makeText(theActivity, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	// 回到首页时刷新未读消息数，不重新加载热点
	@Override
	protected void onRestart() {
		super.onRestart();
		if (user != null) {
			new UnreadCountTask().execute(unreadCountView, currentHotspotId, "http://api.app.example/app/haveNotReadMessage",
					user.getMemberId(), headerView, user);
		}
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
