/*
 * Follows scrolling of the personal centre's three-page ViewPager. Each page pairs a guide label
 * with a count view: the current pair turns pink and the other four views take the jiujiu colour.
 * The cursor view then slides from the activity's cursorX to the current count view's window x
 * plus its width times the scroll offset. cursorX is rewritten to that end value, so each call
 * depends on the previous one. The selection and scroll state callbacks do nothing.
 */
package com.vellafen.cloudsay.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.vellafen.cloudsay.R;

class PersonalCenterPageListener implements ViewPager.OnPageChangeListener {

	final PersonalCenterActivity activity;

	PersonalCenterPageListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Only location[0], the window x, is read after getLocationInWindow.
		int[] location = new int[2];
		// 根据页面设置标题颜色并移动游标
		if (position == 0) {

			activity.guide1View.setTextColor(activity.getResources()
					.getColor(R.color.pink));
			activity.scoreView.setTextColor(activity.getResources().getColor(
					R.color.pink));
			activity.guide2View.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.followCountView.setTextColor(activity.getResources()
					.getColor(R.color.jiujiu));
			activity.guide3View.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.talkCountView.setTextColor(activity.getResources()
					.getColor(R.color.jiujiu));
			activity.scoreView.getLocationInWindow(location);
			TranslateAnimation translateAnimation = new TranslateAnimation(
					activity.cursorX, location[0] + activity.scoreView.getWidth() * positionOffset, 0, 0);
			// Each step lasts 50 ms, and fillAfter keeps the cursor where the step ended.
			translateAnimation.setDuration(50);
			translateAnimation.setFillAfter(true);
			// cursorX stores that end x, truncated to int, so the next animation starts where
			// this one stopped.
			activity.cursorX = (int) (location[0] + activity.scoreView.getWidth() * positionOffset);
			activity.cursorView.startAnimation(translateAnimation);
		} else if (position == 1) {
			// Hidden on every scroll callback with position 1, including a partial swipe from page
			// 1 toward page 2.
			activity.notReadTalkView.setVisibility(View.GONE);

			activity.guide2View.setTextColor(activity.getResources()
					.getColor(R.color.pink));
			activity.talkCountView.setTextColor(activity.getResources()
					.getColor(R.color.pink));
			activity.guide1View.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.followCountView.setTextColor(activity.getResources()
					.getColor(R.color.jiujiu));
			activity.guide3View.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.scoreView.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.talkCountView.getLocationInWindow(location);
			TranslateAnimation translateAnimation = new TranslateAnimation(
					activity.cursorX, location[0] + activity.talkCountView.getWidth() * positionOffset, 0, 0);
			translateAnimation.setDuration(50);
			translateAnimation.setFillAfter(true);
			activity.cursorX = (int) (location[0] + activity.talkCountView.getWidth() * positionOffset);
			activity.cursorView.startAnimation(translateAnimation);
		} else {
			// Any position past 1 is handled as the follow page.
			activity.guide3View.setTextColor(activity.getResources()
					.getColor(R.color.pink));
			activity.followCountView.setTextColor(activity.getResources()
					.getColor(R.color.pink));
			activity.guide2View.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.scoreView.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.guide1View.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.talkCountView.setTextColor(activity.getResources()
					.getColor(R.color.jiujiu));
			activity.followCountView.getLocationInWindow(location);
			TranslateAnimation translateAnimation = new TranslateAnimation(
					activity.cursorX, location[0] + activity.followCountView.getWidth() * positionOffset, 0, 0);
			translateAnimation.setDuration(50);
			translateAnimation.setFillAfter(true);
			activity.cursorX = (int) (location[0] + activity.followCountView.getWidth() * positionOffset);
			activity.cursorView.startAnimation(translateAnimation);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
