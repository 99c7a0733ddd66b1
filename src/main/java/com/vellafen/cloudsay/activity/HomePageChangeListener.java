/*
 * Switches the main screen's article list and topic list to the banner page the user lands on, and
 * records that page in hotspotIndex for the item click and touch listeners. Pages 0, 1 and 2 each
 * own a pair of shared static lists in MainActivity; a page whose article list already exists is
 * rebound from it, while pages 1 and 2 start recommended-article and topic loads when their
 * article list is still null. Page 0's lists are filled by message 1 of HomeMessageHandler, not
 * here.
 */
package com.vellafen.cloudsay.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.vellafen.cloudsay.adapter.ChoiceAdapter;
import com.vellafen.cloudsay.adapter.FollowAdapter;
import com.vellafen.cloudsay.adapter.TopicListAdapter;
import com.vellafen.cloudsay.common.CommonUtil;

import java.util.ArrayList;

//首页左右切换热点监听事件
class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    HomePageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("position", position + "------position");
        if (activity.hotspots.size() >= 0) {
            // Page 0 changes hotspotIndex only once hotArticles exists; before that the index
            // keeps its previous value.
            if (position == 0) {
                if (MainActivity.hotArticles != null) {
                    activity.hotspotIndex = 0;
                    activity.choiceList.setAdapter(new ChoiceAdapter(activity, MainActivity.hotArticles, activity.user));
                    CommonUtil.setListViewHeight(activity.choiceList);
                    ChoiceAdapter choiceAdapter = new ChoiceAdapter(activity, MainActivity.hotArticles, activity.user);
                    choiceAdapter.notifyDataSetChanged();
                    // Followed articles are bound only for a signed-in user; a guest's follow
                    // layout is hidden.
                    if (activity.user != null) {
                        activity.followList.setAdapter(new FollowAdapter(activity, MainActivity.followArticles, activity.user));
                        FollowAdapter followAdapter = new FollowAdapter(activity, MainActivity.followArticles, activity.user);
                        followAdapter.notifyDataSetChanged();
                    } else {
                        activity.followLayout.setVisibility(View.GONE);
                    }
                    activity.hotspotList.setListAdapter(new TopicListAdapter(activity, MainActivity.hotTopics, activity.user));
                    // An empty followArticles also hides the follow layout, even for a signed-in
                    // user.
                    if (MainActivity.followArticles.size() == 0) {
                        activity.followLayout.setVisibility(View.GONE);
                    }
                }
            } else if (position == 1) {
                // Pages 1 and 2 set hotspotIndex before their lists are checked.
                activity.hotspotIndex = 1;
                if (MainActivity.choiceArticles != null) {
                    activity.choiceList.setAdapter(new ChoiceAdapter(activity, MainActivity.choiceArticles, activity.user));
                    CommonUtil.setListViewHeight(activity.choiceList);
                    ChoiceAdapter choiceAdapter = new ChoiceAdapter(activity, MainActivity.choiceArticles, activity.user);
                    choiceAdapter.notifyDataSetChanged();
                    // Page 1 pairs choiceArticles with choiceTopics.
                    activity.hotspotList.setListAdapter(new TopicListAdapter(activity, MainActivity.choiceTopics, activity.user));
                } else {
                    // A fresh empty list is assigned before the loaders start, so the null check
                    // above treats the page as loaded on the next visit; the loader is handed this
                    // same list object.
                    MainActivity.choiceArticles = new ArrayList<>();
                    // hotspots.get(position) needs at least position + 1 hotspots.
                    activity.new RecommendLoader().execute(
                            activity.choiceList,
                            MainActivity.choiceArticles,
                            "http://api.app.example/app/getAppRecommendArticleList",
                            activity.hotspots.get(position).getId(), "1");
                    activity.new TopicLoader().execute(
                            activity.hotspotList,
                            MainActivity.choiceTopics,
                            "http://api.app.example/app/getAppRecommendTopicList",
                            activity.hotspots.get(position).getId(), "1");
                }
            } else if (position == 2) {
                // Page 2 pairs searchArticles with followTopics and fetches from the same
                // recommendation endpoints as page 1, using its own hotspot id.
                activity.hotspotIndex = 2;
                if (MainActivity.searchArticles != null) {
                    activity.choiceList.setAdapter(new ChoiceAdapter(activity, MainActivity.searchArticles, activity.user));
                    CommonUtil.setListViewHeight(activity.choiceList);
                    ChoiceAdapter choiceAdapter = new ChoiceAdapter(activity, MainActivity.searchArticles, activity.user);
                    choiceAdapter.notifyDataSetChanged();
                    activity.hotspotList.setListAdapter(new TopicListAdapter(activity, MainActivity.followTopics, activity.user));
                } else {
                    // For example, landing on page 2 for the first time with three hotspots loads
                    // articles and topics for hotspots.get(2).
                    MainActivity.searchArticles = new ArrayList<>();
                    activity.new RecommendLoader().execute(
                            activity.choiceList,
                            MainActivity.searchArticles,
                            "http://api.app.example/app/getAppRecommendArticleList",
                            activity.hotspots.get(position).getId(), "1");
                    activity.new TopicLoader().execute(
                            activity.hotspotList,
                            MainActivity.followTopics,
                            "http://api.app.example/app/getAppRecommendTopicList",
                            activity.hotspots.get(position).getId(), "1");
                }
            }

        }
    }

    /**
     * Only page selection is handled; scroll progress and state changes are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
