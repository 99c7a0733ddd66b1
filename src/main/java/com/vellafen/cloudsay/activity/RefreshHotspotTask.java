package com.vellafen.cloudsay.activity;

import com.ab.task.AbTaskListListener;
import com.ab.util.AbLogUtil;

import java.util.ArrayList;
import java.util.List;

//下拉更新
class RefreshHotspotTask extends AbTaskListListener {

	final MainActivity activity;

	RefreshHotspotTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Waits one second, resets paging to page 1 and starts the hotspot reload. The returned list
	 * is always empty; any exception is swallowed, and one thrown before the list is created
	 * returns null.
	 */
	@Override
	public List<?> getList() {
		List<?> objects = null;
		try {
			Thread.sleep(1000);
			activity.choicePage = 1;
			objects = new ArrayList<>();
			activity.new HotspotLoader()
					.execute("http://api.app.example/app/getHotspotList");
		} catch (Exception e) {

		}
		return objects;
	}

	@Override
	public void update(List<?> objects) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.loadFinish();
		}
		AbLogUtil.d(activity, "返回",true);
		// The three article lists become null so each page reloads on its next view, while the
		// other shared lists are emptied in place. HotspotLoader replaces the tags itself.
		MainActivity.followArticles.clear();
		MainActivity.hotArticles = null;
		MainActivity.choiceArticles = null;
		MainActivity.searchArticles = null;
		MainActivity.hotTopics.clear();
		MainActivity.choiceTopics.clear();
		MainActivity.followTopics.clear();
		if (objects != null && objects.size() > 0) {
			objects.clear();
		}
		activity.refreshView.showRefreshResult(0);
	}

}
