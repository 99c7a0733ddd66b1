/*
 * Background step of loading the next page of followed articles: getList advances choicePage and
 * starts a FollowLoader for currentHotspotId, and update then reports a successful load to the
 * pull-to-refresh view.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;

import com.ab.task.AbTaskListListener;
import com.ab.util.AbToastUtil;

import java.util.ArrayList;
import java.util.List;

//加载更多
class LoadMoreHomeTask extends AbTaskListListener {

	final MainActivity activity;

	LoadMoreHomeTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(List<?> objects) {
		activity.refreshView.showLoadResult(0);
	}

	@Override
	public List<?> getList() {
		List<?> objects = new ArrayList<>();
		try {
			// The page is advanced before the loader runs so FollowLoader receives the next page
			// number, and it is rolled back if anything throws, such as an interrupted sleep.
			activity.choicePage++;
			Thread.sleep(1000);
			if (activity.user != null) {
				activity.new FollowLoader().execute(activity.followList,
						MainActivity.followArticles,
						"http://api.app.example/app/getAppCaredArticleList",
						activity.currentHotspotId, activity.choicePage);
			} else {
				// 在工作线程中，控件只能在主线程修改
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.followLayout.setVisibility(View.GONE);
					}
				});
			}
		} catch (Exception e) {
			activity.choicePage--;
			objects.clear();
			AbToastUtil.showToastInThread(activity, e.getMessage());
		}
		return objects;
	}
}
