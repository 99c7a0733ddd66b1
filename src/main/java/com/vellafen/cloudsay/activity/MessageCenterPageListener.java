/*
 * Follows a three-tab ViewPager. On each scroll callback it colours the current tab pink and the
 * other two with the jiujiu colour, then slides the cursor view with a short TranslateAnimation.
 * The start x comes from the activity's cursorX, and the end x is the current tab's window x plus
 * a share of a tab width. Every call rewrites cursorX, so the activity and this listener share
 * that state.
 */
package com.vellafen.cloudsay.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.animation.TranslateAnimation;

import com.vellafen.cloudsay.R;

class MessageCenterPageListener implements ViewPager.OnPageChangeListener {

	final MessageCenterActivity activity;

	MessageCenterPageListener(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position is the current page index and positionOffset the scroll fraction; any index above 1 is
		// treated as the third tab.
		int[] location = new int[2];
		if (position == 0) {
			activity.guideTab1.setTextColor(activity.getResources().getColor(
					R.color.pink));
			activity.guideTab2.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.guideTab3.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			// getLocationInWindow writes the tab's window x into location[0]; the y slot is not
			// read.
			activity.guideTab1.getLocationInWindow(location);
			// While swiping from page 0 toward 1, positionOffset grows from 0 to 1, so the target
			// runs from the tab's left edge to one tab width past it; e.g. x 0, width 240 and
			// offset 0.5 give 120.
			TranslateAnimation translateAnimation = new TranslateAnimation(
					activity.cursorX, location[0] + activity.guideTab1.getWidth() * positionOffset, 0, 0);
			// At 50 ms each step is short, and fillAfter holds the cursor at its end x until the
			// next callback starts a new animation from there.
			translateAnimation.setDuration(50);
			translateAnimation.setFillAfter(true);
			// cursorX holds a pixel x, truncated to int, and becomes the start of the next
			// animation.
			activity.cursorX = (int) (location[0] + activity.guideTab1.getWidth() * positionOffset);
			// Logs the new start value under the tag fromX.
			Log.d("fromX", activity.cursorX+"");
			activity.cursor.startAnimation(translateAnimation);
		} else if (position == 1) {
			activity.guideTab2.setTextColor(activity.getResources().getColor(
					R.color.pink));
			activity.guideTab1.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.guideTab3.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.guideTab2.getLocationInWindow(location);
			// In every branch the offset is scaled by guideTab1's width, while the left edge comes
			// from the selected tab.
			TranslateAnimation translateAnimation = new TranslateAnimation(
					activity.cursorX, location[0] + activity.guideTab1.getWidth() * positionOffset, 0, 0);
			translateAnimation.setDuration(50);
			translateAnimation.setFillAfter(true);
			activity.cursorX = (int) (location[0] + activity.guideTab1.getWidth() * positionOffset);
			Log.d("fromX", activity.cursorX+"");
			activity.cursor.startAnimation(translateAnimation);
		} else {
			activity.guideTab3.setTextColor(activity.getResources().getColor(
					R.color.pink));
			activity.guideTab2.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.guideTab1.setTextColor(activity.getResources().getColor(
					R.color.jiujiu));
			activity.guideTab3.getLocationInWindow(location);
			TranslateAnimation translateAnimation = new TranslateAnimation(
					activity.cursorX, location[0] + activity.guideTab1.getWidth() * positionOffset, 0, 0);
			translateAnimation.setDuration(50);
			translateAnimation.setFillAfter(true);
			activity.cursorX = (int) (location[0] + activity.guideTab1.getWidth() * positionOffset);
			Log.d("fromX", activity.cursorX+"");
			activity.cursor.startAnimation(translateAnimation);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
