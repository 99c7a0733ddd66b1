/*
 * Shows recommended popular members as ViewPager pages with dot indicators and lets the user
 * follow the flagged ones in one request. onCreate shows either an offline layout, or an online
 * one with a loading dialog that gets a separate load listener. RecommendLoadTask fills members
 * from the server and reports through messageHandler, and initViews binds one dot per member.
 * Swipes and dot taps both go through updateIndicator, which keeps only the current page's dot
 * disabled. followFlags holds a flag per position, and recommendGZ turns it into a pipe-separated
 * id list for the follow request.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.ViewListPagerAdapter;
import com.vellafen.cloudsay.application.BaseApplication;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.common.SendMessageTask;
import com.vellafen.cloudsay.model.RecommendedHotMember;
import com.vellafen.cloudsay.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendHotPersonActivity extends com.ab.activity.AbActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {
	/**
	 * 滑动的View
	 */
	ViewPager viewPager;
	List<View> pageViews;
	ViewListPagerAdapter adapter;
	/**
	 * Filled on the background thread by RecommendLoadTask; its size sets how many dots are bound
	 * and which page indexes are valid.
	 */
	List<RecommendedHotMember> members;
	int followState;
	User userInfo;
	LinearLayout onlineLayout;
	LinearLayout offlineLayout;
	com.ab.fragment.AbLoadDialogFragment loadingDialog = null;
	/**
	 * One dot per member; the current page's dot is disabled and the others are enabled.
	 */
	private ImageView[] dotViews;
    private int currentPage;
    /**
     * 存放推荐热门达人信息用户的关注,key=0,1,2。对应指定三个位置
     */
    Map<Integer,String> followFlags;
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new RecommendHotPersonHandler(this);
	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_recommend_hot_person);
		offlineLayout = (LinearLayout) this.findViewById(R.id.lin_wifi);
		onlineLayout  = (LinearLayout) this.findViewById(R.id.rel_wifi);
		userInfo = (User) this.getIntent().getSerializableExtra("user");
		members = new ArrayList<RecommendedHotMember>();
		followFlags = new HashMap<Integer, String>();
		// All three positions start as "1", so by default every recommended member is included in
		// the follow request.
		followFlags.put(0, "1");
		followFlags.put(1, "1");
		followFlags.put(2, "1");
		pageViews = new ArrayList<View>();
		new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Exactly one of the two layouts is shown, depending on network state at creation.
		if(!BaseApplication.isNetworkAvailable()){
			offlineLayout.setVisibility(View.VISIBLE);
			onlineLayout.setVisibility(View.GONE);
	    }else{
	    	onlineLayout.setVisibility(View.VISIBLE);
			offlineLayout.setVisibility(View.GONE);
	    	loadingDialog = com.ab.util.AbDialogUtil.showLoadDialog(this,R.drawable.ic_load, "");
	        loadingDialog.setAbDialogOnLoadListener(new RecommendHotPersonRefreshCallback(this));
	    }
		offlineLayout.setOnClickListener(new RecommendHotPersonReloadClickListener(this));
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(this);
	}
	
	final void initViews() {
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.ll);
		// Uses the first members.size() children of the ll layout as dots, so that layout needs at
		// least that many children; each dot is tagged with its index for onClick.
		dotViews = new ImageView[members.size()];
		for (int i = 0; i < members.size(); i++) {
			dotViews[i] = (ImageView) layout.getChildAt(i);
			dotViews[i].setEnabled(true);
			dotViews[i].setOnClickListener(this);
			dotViews[i].setTag(i);
		}

		currentPage = 0;
		dotViews[currentPage].setEnabled(false);
	}
	
	private void goToPage(int index) {
		if (index < 0 || index >= members.size()) {
			return;
		}
		viewPager.setCurrentItem(index);
	}

	private void updateIndicator(int index) {
		// Out-of-range or unchanged indexes are ignored, so the second call is harmless when a dot
		// tap sets the page and onPageSelected then updates the same index.
		if (index < 0 || index > members.size() - 1) {
			return;
		}
		if (currentPage == index)
			return;

		dotViews[index].setEnabled(false);
		dotViews[currentPage].setEnabled(true);
		currentPage = index;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {

	}

	@Override
	public void onPageSelected(int index) {
		updateIndicator(index);
	}

	@Override
	public void onClick(View v) {
		// The tag is the dot index set in initViews.
		int position = (Integer) v.getTag();
		goToPage(position);
		updateIndicator(position);
	}  
	
	public void recommendGZ(View v){
		// Positions are checked from 2 down to 0, and followState only records whether any is
		// still "1". If none is, -1 skips the request and message 2 is sent directly, as in
		// recommedBack.
		if(followFlags.get(2).equals("1")){
			followState = 2;
		}else if(followFlags.get(1).equals("1")){
			followState = 1;
		}else if(followFlags.get(0).equals("1")){
			followState = 0;
		}else{
			followState = -1;
		}
		if(followState != -1){
			//创建一个url请求
			String memberIds = "";
			// Each member gets one slot ending in "|"; for example, flags 1, 0, 1 with ids a, b, c
			// give "a||c|".
			for(int i = 0;i<members.size();i++){
				Log.d("recomm", followFlags.get(i)+"----------"+i );
				if(followFlags.get(i).equals("1")){
					memberIds += (members.get(i).getMemberId() + "|");
				}else{
					memberIds += "|";
				}
				
			}
			new SendMessageTask().execute("http://api.server.example/app/followMember", userInfo.getMemberId(), memberIds,messageHandler,"yes");
		}else{
			Message msg = new Message();
			msg.what = 2;
			msg.obj = "yes";
			messageHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Sends the same message 2 with "yes" used when nothing is flagged, so going back and
	 * following no one end the same way.
	 */
	public void recommedBack(View v){
		Message msg = new Message();
		msg.what = 2;
		msg.obj = "yes";
		messageHandler.sendMessage(msg);
	}

	class RecommendLoadTask extends AsyncTask<Object, Object, Object>{
		
		UrlHolder request;
		
		@SuppressLint("ShowToast")
		@Override
		protected Object doInBackground(Object... params) {
			request = new UrlHolder();
			// Only the URL is read from params; the request body is an empty JSON object.
			request.url = (String) params[0];
			JSONObject requestJSON = new JSONObject();
			String resultJSON = CommonUtil.postJsonRequest(request.url, requestJSON);
			Log.d("recomm", resultJSON);
			try {
				JSONObject resultObj = new JSONObject(resultJSON);
				// Entries are appended to members in response order. A missing field throws
				// JSONException, which sends the same message 0 as an error response, possibly
				// after some members were already added.
				if(resultObj.getString("error").equals("0")){
					JSONArray memberArr = resultObj.getJSONObject("result").getJSONArray("recommendHotMembers");
					for(int i = 0;i < memberArr.length();i++){
						JSONObject memberObj = memberArr.getJSONObject(i);
						RecommendedHotMember member = new RecommendedHotMember(memberObj.getString("memberId"),
								memberObj.getString("nickname"),
								memberObj.getString("hotMemberBigPic"),
								memberObj.getString("headPic"),
								memberObj.getString("memberDesc"),
								memberObj.getString("memberTitle"),
								memberObj.getString("sex"),
								memberObj.getString("fansNum"));
						members.add(member);
					}
					// Sent after the loop, so every member is already in the list when message 1
					// goes out.
					Message msg = new Message();
					msg.what = 1;
					messageHandler.sendMessage(msg);
				}else{
					Message msg = new Message();
					msg.what = 0;
					msg.obj = "网络出现问题";
					messageHandler.sendMessage(msg);
				}
			} catch (JSONException e) {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = "网络出现问题";
				messageHandler.sendMessage(msg);
				e.printStackTrace();
			}
			return request;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}
		
		class UrlHolder{
			String url;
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
