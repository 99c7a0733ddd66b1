/*
 * Shows one article. The article body loads into a WebView from a page URL built from the
 * articleId extra. Meanwhile ArticleDetailTask posts to the detail endpoint in the background,
 * fills articleInfo and authorSex, and signals the handler with message 1, or with message 0 plus
 * the server's errMsg. On a non-WiFi connection nothing loads at first: a tip layout is shown, and
 * its click listener gets the page URL instead. Follow, like, favourite, share and comment actions
 * go to listener and task classes that receive this activity. CommentListTask fills a Topic list
 * with hot comments and their sub-comments and binds it to the list view, while the top and bottom
 * bars hide and reappear as the scroll view moves.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.HotCommentAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.common.MemberCheckTask;
import com.vellafen.cloudsay.common.ResultNotifyTask;
import com.vellafen.cloudsay.model.Profile2;
import com.vellafen.cloudsay.model.SubComment;
import com.vellafen.cloudsay.model.Topic;
import com.vellafen.cloudsay.model.User;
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
 * 亲,这是文章的详情
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class ArticleDetailsActivity extends com.ab.activity.AbActivity implements
		ScrollViewListener {

	Button followButton;

	MyListView hotCommentListView;

	TextView typeText, nicknameText, fansText, likeText, favoriteText,
			commentCountText, commentHintText;

	Button commentButton, shareButton;

	ImageView avatarImage, sexImage;

	LinearLayout bottomBar, topBar, wifiTipLayout;

	RelativeLayout wifiTipRelativeLayout;

	ObservableScrollView scrollView;

	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;

	WebView webView;

	View rootView;

	String articleId, authorMemberId;

	boolean loaded = false;

	/**
	 * Filled from the detail response's sex field in the same pass that builds articleInfo.
	 */
	String authorSex;

	// 文章详情
	Profile2 articleInfo;

	// 热门评论
	List<Topic> comments;

	// 当前用户
	User currentUser;
	
	// 友盟
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * Receives the tasks' messages: message 0 carries the server's errMsg string, and message 1
	 * means articleInfo and authorSex are set. It is also handed to the follow tasks.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ArticleDetailsHandler(this);

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_article_details);

		rootView = LayoutInflater.from(this).inflate(
				R.layout.activity_article_details, null);

		// These are extras from the starting intent. The user is null when no one is logged in,
		// and that null selects the anonymous detail request and the login redirect in articledGZ.
		articleId = getIntent().getStringExtra("articleId");
		authorMemberId = getIntent().getStringExtra("authorMemberId");
		currentUser = (User) getIntent().getSerializableExtra("user");

		webView = (WebView) findViewById(R.id.wb_article_d);
		commentHintText = (TextView) findViewById(R.id.tv_ari_pl);
		wifiTipLayout = (LinearLayout) findViewById(R.id.lin_wifi);
		wifiTipRelativeLayout = (RelativeLayout) findViewById(R.id.rel_wifi);
		// initViews must run before the listener calls below, because it looks up scrollView, the
		// action views and the list they are attached to.
		initViews();

		// 加载webview
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setDisplayZoomControls(false);

		// The same URL goes both to the load-dialog callback and to the WiFi tip click listener,
		// so either path loads the same page.
		String url = "http://api.app-host.example/h5/a/" + articleId;

		// Without WiFi, only the tip is shown and neither the page nor the detail request is
		// started here, so articleInfo stays null in this branch.
		if (!BaseApplication.isWifiConnected()) {
			wifiTipLayout.setVisibility(View.VISIBLE);
			wifiTipRelativeLayout.setVisibility(View.GONE);
		} else {
			wifiTipRelativeLayout.setVisibility(View.VISIBLE);
			wifiTipLayout.setVisibility(View.GONE);
			// The dialog's load listener receives the URL; the web clients and the scroll touch
			// listener are installed only in this branch.
			this.loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(this,
					R.drawable.ic_load, "");
			this.loadingDialog
					.setAbDialogOnLoadListener(new ArticleLoadCallback(this, url));
			webView.setWebChromeClient(new WebChromeClient());
			webView.setWebViewClient(new ArticleWebViewClient(this));
			scrollView.setOnTouchListener(new ArticleScrollTouchListener(this));
			// An empty memberId makes ArticleDetailTask leave memberId out of the request, so an
			// anonymous request sends only articleId.
			if (currentUser == null) {
				new ArticleDetailTask().execute("http://api.app-host.example/app/getArticleDetail", "", articleId);
			} else {
				new ArticleDetailTask().execute("http://api.app-host.example/app/getArticleDetail",
						currentUser.getMemberId(), articleId);
			}
		}
		wifiTipLayout
				.setOnClickListener(new ArticleLoadClickListener(this, url));
		// These listeners are set in both branches, so they can fire while articleInfo is still
		// null.
		likeText.setOnClickListener(new ArticleDigClickListener(this));
		favoriteText.setOnClickListener(new ArticleFavoriteClickListener(this));
		shareButton.setOnClickListener(new ArticleShareClickListener(this));
		// 评论
		commentButton.setOnClickListener(new ArticleCommentClickListener(this));
		// 点击评论的输入框
		commentHintText.setOnClickListener(new CommentButtonClickListener(
				this));

		hotCommentListView
				.setOnItemClickListener(new ArticleCommentItemClickListener(
						this));
		// Registers this activity so that onScrollChanged below toggles the bars.
		scrollView.setScrollViewListener(this);

	}

	/**
	 * 友盟分享回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		/**
		 * SSO授权回调
		 */
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = shareService.getConfig()
				.getSsoHandler(requestCode);
		// Forwards the result to the Umeng SSO handler registered for this request code, if there
		// is one, so an authorisation started from the share panel can complete.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		scrollView.requestDisallowInterceptTouchEvent(false);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 初始化
	 */
	public void initViews() {
		// Only looks up views and creates an empty comments list; it starts no request and sets no
		// listener.
		avatarImage = (ImageView) findViewById(R.id.img_artivled_tx);
		nicknameText = (TextView) findViewById(R.id.tv_artivled_nickname);
		sexImage = (ImageView) findViewById(R.id.img_artivled_sex);
		typeText = (TextView) findViewById(R.id.tv_artivled_type);
		fansText = (TextView) findViewById(R.id.tv_artivled_fs);
		followButton = (Button) findViewById(R.id.btn_artivled_ygz);

		hotCommentListView = (MyListView) findViewById(R.id.lv_hot_comment);
		commentButton = (Button) findViewById(R.id.btn_artivled_pl);
		shareButton = (Button) findViewById(R.id.btn_ad_fx);
		likeText = (TextView) findViewById(R.id.tv_ad_zan);
		commentCountText = (TextView) findViewById(R.id.tv_ad_pl);
		favoriteText = (TextView) findViewById(R.id.tv_ad_sc);

		bottomBar = (LinearLayout) findViewById(R.id.lin_ad_bottom);
		topBar = (LinearLayout) findViewById(R.id.lin_ad_top);
		scrollView = (ObservableScrollView) findViewById(R.id.scrollview_ad);

		// Starts empty. CommentListTask appends to whatever list it is given, so reusing this list
		// across runs would keep earlier comments.
		comments = new ArrayList<Topic>();
	}

	/**
	 * articleDetail 返回活动
	 */
	public void articleDBack(View v) {
		finish();
	}

	/**
	 * 关注
	 */
	public void articledGZ(View v) {
		// Logged-out users are sent to LoginActivity; otherwise the current follow state chooses
		// between unfollow and follow.
		if (currentUser != null) {
			// 详情未加载（加载中或非WiFi）时还不知道关注状态
			if (articleInfo == null) {
				return;
			}
			// Only the exact strings true and false do anything; any other value is ignored. Both
			// tasks get the two member ids along with followButton and handler.
			if (articleInfo.getIsFollow().equals("true")) {
				Log.d("fx", "getAuthorMemberId---"+articleInfo.getAuthorId());
				Log.d("fx", "myUser---"+currentUser.getMemberId());
				new ResultNotifyTask().execute(
						"http://api.app-host.example/app/cancelFollowMember",
						currentUser.getMemberId(), articleInfo.getAuthorId(),
						followButton, handler);
				
			} else if (articleInfo.getIsFollow().equals("false")) {
				Log.d("fx", "getAuthorMemberId---"+articleInfo.getAuthorId());
				Log.d("fx", "myUser---"+currentUser.getMemberId());
				new MemberCheckTask().execute("http://api.app-host.example/app/followMember",
						currentUser.getMemberId(), articleInfo.getAuthorId(),

						followButton, handler);
			}
		} else {
			Intent i = new Intent();
			i.setClass(ArticleDetailsActivity.this, LoginActivity.class);
			startActivity(i);
		}
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
			int oldx, int oldy) {

		// Moves of 40 or less leave the bars as they are. For example, going from oldy 300 to y
		// 250 (50 up) shows both bars, 300 to 330 (30 down) changes nothing, and 300 to 360 (60
		// down) hides both.
		if (oldy > y && oldy - y > 40) {
			// 向上滚动
			bottomBar.setVisibility(View.VISIBLE);
			topBar.setVisibility(View.VISIBLE);
		} else if (oldy < y && y - oldy > 40) {
			// 向下滚动
			bottomBar.setVisibility(View.GONE);
			topBar.setVisibility(View.GONE);
		}

	}

	/**
	 * Required by ScrollViewListener; list scroll events are ignored here.
	 */
	@Override
	public void onScrollChanged(ListScrollListener2 scrollView, int x, int y,
			int oldx, int oldy) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the call in onPause so Umeng analytics can time the page session.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	/**
	 * 获取文章的详情
	 *
	 */
	class ArticleDetailTask extends AsyncTask<Object, Object, Object> {

		ArticleDetailParams params;

		@Override
		protected Object doInBackground(Object... args) {
			// The args order is URL, memberId (empty for anonymous), then articleId; each is cast
			// to String, so a wrong type throws ClassCastException.
			params = new ArticleDetailParams();
			params.url = (String) args[0];
			params.memberId = (String) args[1];
			params.articleId = (String) args[2];

			JSONObject jb = new JSONObject();
			try {
				// An empty memberId, which onCreate passes when currentUser is null, leaves the
				// field out of the body.
				if (!params.memberId.equals("")) {
					jb.put("memberId", params.memberId);
				}
				jb.put("articleId", params.articleId);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			// Runs the blocking POST on the background thread. If the response is not valid JSON
			// or lacks a field, the JSONException is caught and no message reaches the handler.
			String postJsonRequest = CommonUtil.postJsonRequest(params.url, jb);
			Log.d("getaraList", "xiangqing---" + postJsonRequest);
			try {
				JSONObject jsob = new JSONObject(postJsonRequest);
				// An error value equal to 1 means failure; any other value is treated as success.
				if (jsob.getString("error").equals("1")) {
					Message msg = new Message();
					msg.what = 0;
					msg.obj = jsob.getString("errMsg");
					handler.sendMessage(msg);
				} else {
					JSONObject result = jsob.getJSONObject("result");

					// The constructor's argument order is fixed; the trailing numbers mark each
					// argument's position.
					articleInfo = new Profile2(result.getString("articleId"),//0
							result.getString("title"), //1
							result.getString("publishTime"), //2
							result.getString("readNum"), //3
							result.getString("digNum"),//4
							result.getString("favoriteNum"),//5
							result.getString("commentNum"),//6
							result.getString("fansNum"),//7
							result.getString("nickname"),//8
							result.getString("headPic"),//9
							result.getString("isCared"),//10
							result.getString("authorMemberId"),//11
							result.getString("isFavorited"),//12
							result.getString("isDiged"));//13
					// memberTitle is stored through setEmail on the same object.
					articleInfo.setEmail(result.getString("memberTitle"));
					// 文章的内容
					articleInfo.setPhone(result.getString("content"));
					
					
					// articleInfo and authorSex are both set before message 1 is sent, so the
					// handler finds them filled when it handles that message.
					authorSex = result.getString("sex");
					
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Log.d("jgz", "getaraList-----------hhhh-----" + postJsonRequest);

			// The params object is returned, but onPostExecute does nothing with it beyond the
			// superclass call.
			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}

		class ArticleDetailParams {

			String url;

			String articleId;

			String memberId;
		}

	}

	/**
	 * 获取评论列表
	 *
	 */
	class CommentListTask extends AsyncTask<Object, Object, Object> {

		CommentListParams params;

		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... args) {
			// The args order is list view, target Topic list, URL, memberId (empty for anonymous),
			// page, articleId, then pageSize; each is cast, so a wrong order throws
			// ClassCastException.
			params = new CommentListParams();
			params.listView = (MyListView) args[0];
			params.comments = (List<Topic>) args[1];
			params.url = (String) args[2];
			params.memberId = (String) args[3];
			params.page = (String) args[4];
			params.articleId = (String) args[5];
			params.pageSize = (String) args[6];

			JSONObject jb = new JSONObject();
			try {
				jb.put("page", params.page);
				if (!params.memberId.equals("")) {
					jb.put("memberId", params.memberId);
				}
				jb.put("articleId", params.articleId);
				jb.put("page", params.page);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			String postJsonRequest = CommonUtil.postJsonRequest(params.url, jb);
			Log.d("plplpl", "---pl-----getaraList-----" + postJsonRequest);
			try {
				JSONObject jsob = new JSONObject(postJsonRequest);
				// On error, message 0 goes to the handler, but onPostExecute still runs and binds
				// whatever the list already holds.
				if (jsob.getString("error").equals("1")) {
					Message msg = new Message();
					msg.what = 0;
					msg.obj = jsob.getString("errMsg");
					handler.sendMessage(msg);
				} else {
					JSONObject result = jsob.getJSONObject("result");
					JSONArray jsArray = result.getJSONArray("hotCommentList");

					// Each hot comment becomes a Topic, with an empty string in the one
					// constructor slot the response does not fill.
					for (int i = 0; i < jsArray.length(); i++) {
						JSONObject object = jsArray.getJSONObject(i);
						// 一级评论
						Topic one = new Topic(object.getString("commentId"),
								object.getString("content"),
								object.getString("digNum"),
								object.getString("nickname"),
								object.getString("headPic"),
								object.getString("createTime"),
								object.getString("createTimeStr"),
								object.getString("isHotMember"),
								object.getString("isDiged"), "",
								object.getString("beReplyCommentCount"));
						// 二级评论
						if (!object.isNull("allSubCommentList")) {

							// isNull is true for both a missing key and a JSON null, so such
							// comments get no items set.
							JSONArray subArray = object
									.getJSONArray("allSubCommentList");

							List<SubComment> subList = new ArrayList<SubComment>();
							for (int j = 0; j < subArray.length(); j++) {
								JSONObject subObj = subArray.getJSONObject(j);
								// Three constructor slots receive empty strings; the rest come
								// from the sub-comment object.
								subList.add(new SubComment(subObj
										.getString("commentId"), subObj
										.getString("content"), subObj
										.getString("digNum"), subObj
										.getString("nickname"), subObj
										.getString("createTime"), subObj
										.getString("createTimeStr"), "",
										subObj.getString("isDiged"), "", ""));
							}
							one.setItems(subList);
						}

						// Appends to the caller's list rather than a fresh one. A JSONException
						// partway through keeps the comments already added and skips the rest.
						params.comments.add(one);

					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return params;
		}

		@Override
		protected void onPostExecute(Object result) {
			final CommentListParams params = (CommentListParams) result;

			// With 0 comments the button reads 暂无评论; otherwise it shows the total from
			// articleInfo, so a count of 12 becomes 查看所有12条评论. articleInfo must therefore be
			// loaded before this runs.
			if (params.comments.size() == 0) {
				commentButton.setText("暂无评论");
			} else {
				commentButton.setText("查看所有"+articleInfo.getCommentCount()+"条评论");
				Log.d("jgz", "---pl-----getaraList-----" + params.comments.size());
			}
			// 设置adapter
			params.listView.setAdapter(new HotCommentAdapter(params.comments,
					ArticleDetailsActivity.this, currentUser, articleInfo));
			// The height is recomputed after setAdapter, so it reflects the newly bound rows.
			CommonUtil.setListViewHeightByWidth(params.listView);
			super.onPostExecute(result);
		}

		class CommentListParams {

			MyListView listView;

			List<Topic> comments;

			String url;

			String memberId;

			String page;

			String pageSize;

			String articleId;

		}

	}

}
