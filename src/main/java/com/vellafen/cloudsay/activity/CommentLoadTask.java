/*
 * Refresh listener for the comment list of CommentDetaileActivity. getList resets to page 1,
 * clears the shown comments and starts a LoadCommentsTask with the signed-in user's id, or an
 * empty string. update then closes any loading dialog, shows the content layout in place of the
 * no-network one and ends the refresh indicator.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;

import com.vellafen.cloudsay.model.Topic;

import java.util.ArrayList;
import java.util.List;

 class CommentLoadTask extends com.ab.task.AbTaskListListener {
     final CommentDetaileActivity activity;

	CommentLoadTask(CommentDetaileActivity activity) {
		this.activity = activity;
	}
	@Override
	public List<?> getList() {
		// res ends up empty or null. The comments are filled by LoadCommentsTask, not returned from
		// here.
		List<Topic> res = null;
		try {
			// The one-second pause runs before any state changes. An interrupt lands in the empty
			// catch and leaves res null, with nothing cleared or requested.
			Thread.sleep(1000);
			activity.currentPage = 1;
			res = new ArrayList<Topic>();
			// 先清空旧数据，再请求第一页
			activity.comments.clear();
			// Both branches send the same request and differ only in the user id, which is empty
			// when nobody is signed in.
			if (activity.user == null) {
				activity.new LoadCommentsTask()
						.execute(
								activity.commentList,
								activity.comments,
								"http://app-server.example/app/getAllCommentAndSubByArticleId",
								"", activity.currentPage, activity.article
										.getArticleId(), "A");
			} else {
				activity.new LoadCommentsTask()
						.execute(
								activity.commentList,
								activity.comments,
								"http://app-server.example/app/getAllCommentAndSubByArticleId",
								activity.user.getUserId(), activity.currentPage, activity.article
										.getArticleId(), "A");
			}
		} catch (Exception e) {
		}
		return res;
	}

	@Override
	public void update(List<?> res) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.loadFinish();
		
		// The content layout is shown and the no-network layout hidden even when res is null.
		activity.wifiLayout.setVisibility(View.VISIBLE);
		activity.noWifiLayout.setVisibility(View.GONE);
		com.ab.util.AbLogUtil.d(activity, "返回", true);
		// res is empty: new rows come only from LoadCommentsTask.
		if (res != null && res.size() > 0) {

			activity.comments.addAll((List<Topic>) res);
			res.clear();

		}
		activity.refreshLayout.showRefreshResult(0);

	}
}
