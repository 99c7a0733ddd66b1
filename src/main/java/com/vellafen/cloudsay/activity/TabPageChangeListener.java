/*
 * Keeps the member centre header in step with the pager while it scrolls. Page 0 shows the
 * nickname as the title, page 1 the article count and page 2 the topic count. The active page's
 * label and count turn pink and the rest take the jiujiu colour. A cursor view slides under the
 * active count, and its last x is kept in activity.cursorX so each animation starts where the
 * previous one ended.
 */
package com.vellafen.cloudsay.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.vellafen.cloudsay.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final RedsCentreActivity activity;

    TabPageChangeListener(RedsCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {

    }

    // 根据当前页切换标签颜色并移动游标
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        TranslateAnimation anim;
        // Receives the window x and y of the active count view; only x is used.
        int[] location = new int[2];
        // This work runs in onPageScrolled, which fires repeatedly while dragging. position is the
        // page at the left edge, and offset runs from 0 to 1 toward the next page.
        if (position == 0) {
            // profile may still be null. In that case the title keeps its previous text.
            if (activity.profile != null) {
                activity.tvTitle.setText(activity.profile.getNickname());
            }
            activity.tvGuide1.setTextColor(activity.getResources().getColor(R.color.pink));
            activity.tvDynamicsCount.setTextColor(activity.getResources().getColor(R.color.pink));
            activity.tvGuide2.setTextColor(activity.getResources().getColor(R.color.jiujiu));
            activity.tvTopicCount.setTextColor(activity.getResources().getColor(R.color.jiujiu));
            activity.tvGuide3.setTextColor(activity.getResources().getColor(R.color.jiujiu));
            activity.tvArticleCount.setTextColor(activity.getResources().getColor(R.color.jiujiu));
            activity.tvDynamicsCount.getLocationInWindow(location);
            // The target x is the count's window x plus its width times offset. For example, a
            // count at x 120 that is 90 px wide, with offset 0.5, gives 165. The y delta stays 0.
            anim = new TranslateAnimation(activity.cursorX, location[0] + activity.tvDynamicsCount.getWidth() * offset, 0, 0);
            // With a 50 ms duration and fill-after, the cursor stays at the new x between the
            // frequent scroll callbacks.
            anim.setDuration(50);
            anim.setFillAfter(true);
            // The value is stored truncated to int, so in the example the next animation starts
            // from 165.
            activity.cursorX = (int) (location[0] + activity.tvDynamicsCount.getWidth() * offset);
            activity.tvCursor.startAnimation(anim);
        } else if (position == 1) {
            activity.tvTitle.setText(activity.articleCount + " 篇文章");
            activity.tvGuide2.setTextColor(activity.getResources().getColor(R.color.pink));
            activity.tvArticleCount.setTextColor(activity.getResources().getColor(R.color.pink));
            activity.tvGuide1.setTextColor(activity.getResources().getColor(R.color.jiujiu));
            activity.tvTopicCount.setTextColor(activity.getResources().getColor(R.color.jiujiu));
            activity.tvGuide3.setTextColor(activity.getResources().getColor(R.color.jiujiu));
            activity.tvDynamicsCount.setTextColor(activity.getResources().getColor(R.color.jiujiu));
            activity.tvArticleCount.getLocationInWindow(location);
            anim = new TranslateAnimation(activity.cursorX, location[0] + activity.tvArticleCount.getWidth() * offset, 0, 0);
            anim.setDuration(50);
            anim.setFillAfter(true);
            activity.cursorX = (int) (location[0] + activity.tvArticleCount.getWidth() * offset);
            activity.tvCursor.startAnimation(anim);
        } else {
            activity.tvTitle.setText(activity.topicCount + " 个观点");
            activity.tvGuide3.setTextColor(activity.getResources().getColor(R.color.pink));
            activity.tvTopicCount.setTextColor(activity.getResources().getColor(R.color.pink));
            activity.tvGuide2.setTextColor(activity.getResources().getColor(R.color.jiujiu));
            activity.tvDynamicsCount.setTextColor(activity.getResources().getColor(R.color.jiujiu));
            activity.tvGuide1.setTextColor(activity.getResources().getColor(R.color.jiujiu));
            activity.tvArticleCount.setTextColor(activity.getResources().getColor(R.color.jiujiu));
            activity.tvTopicCount.getLocationInWindow(location);
            anim = new TranslateAnimation(activity.cursorX, location[0] + activity.tvTopicCount.getWidth() * offset, 0, 0);
            anim.setDuration(50);
            anim.setFillAfter(true);
            activity.cursorX = (int) (location[0] + activity.tvTopicCount.getWidth() * offset);
            activity.tvCursor.startAnimation(anim);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
