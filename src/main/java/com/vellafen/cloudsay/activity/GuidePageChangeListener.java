/*
 * Leaves the guide pages for StartActivity as soon as scrolling reaches page index 3.
 */
package com.vellafen.cloudsay.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuidePageActivity activity;

	GuidePageChangeListener(GuidePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		Log.d("position", "position---" + position);
		// 滑到最后一页时会多次回调，只启动一次
		if (position == 3 && !activity.isFinishing()) {
			Intent intent = new Intent();
			intent.setClass(activity, StartActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
