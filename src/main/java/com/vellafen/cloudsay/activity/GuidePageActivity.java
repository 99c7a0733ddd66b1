/*
 * Shows a four-image swipeable introduction the first time the app is opened, and on later
 * launches goes straight to StartActivity and finishes. The choice rests on the "page" string in
 * the private "guidePage" preferences: a missing or empty value means first run, after which the
 * pages are built and the value is set to "yes". Each page is an inflated guide_page_item view
 * holding one drawable, and the list is handed to ViewListPagerAdapter; goToPage lets a clicked
 * view with an Integer tag jump to that page.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.ab.activity.AbActivity;
import com.umeng.analytics.MobclickAgent;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.adapter.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends AbActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager viewPager;
	private List<View> pageViews;
	private ViewListPagerAdapter pagerAdapter;
	/**
	 * Filled only on the first-run path, so goToPage and onClick depend on that branch having run.
	 */
	List<Integer> pageIds;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setAbContentView(R.layout.activity_guide_page);

		SharedPreferences sharedPreferences = getSharedPreferences(
				"guidePage", MODE_PRIVATE);
		// A missing key yields the "" default, which selects the first-run branch.
		String isFirst = sharedPreferences.getString("page", "");
		if (isFirst.equals("")) {
			viewPager = (ViewPager) findViewById(R.id.viewpager);
			viewPager.setOnPageChangeListener(this);
			pageIds = new ArrayList<Integer>();
			pageIds.add(R.drawable.page_one);
			pageIds.add(R.drawable.page_two);
			pageIds.add(R.drawable.page_three);
			pageIds.add(R.drawable.page_four);
			pageViews = new ArrayList<View>();
			for (int i = 0; i < pageIds.size(); i++) {
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.guide_page_item, null);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.imageView1);
				imageView.setImageResource(pageIds.get(i));
				pageViews.add(view);
			}

			pagerAdapter = new ViewListPagerAdapter(pageViews);
			viewPager.setAdapter(pagerAdapter);

			// The pager keeps only one change listener, so this call replaces the activity set as
			// listener earlier.
			viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

			// The editor clears every key in this preference file and then stores page = "yes", so
			// the next launch takes the else branch.
			sharedPreferences = getSharedPreferences("guidePage",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.clear();
			editor.apply();
			editor.putString("page", "yes");
			editor.apply();

		} else {
			Intent intent = new Intent();
			intent.setClass(this, StartActivity.class);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Indexes outside the page list are ignored; with four pages, 4 or -1 do nothing.
	 */
	private void goToPage(int id) {
		if (id < 0) {
			return;
		}
		if (id >= pageIds.size()) {
			return;
		}
		viewPager.setCurrentItem(id);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag must be an Integer page index, because a null or other tag fails
		// at the cast or unboxing.
		int position = (Integer) v.getTag();
		goToPage(position);
	}

	/**
	 * Resumes push and analytics tracking with the activity; onPause pauses both.
	 */
	@Override
	protected void onResume() {
		JPushInterface.onResume(this.getApplicationContext());
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this.getApplicationContext());
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
