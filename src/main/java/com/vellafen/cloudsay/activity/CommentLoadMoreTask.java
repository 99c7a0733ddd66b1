/*
 * Load-more listener for the comment list. getList advances currentPage and starts a
 * LoadCommentsTask for that page, then returns an empty list because the rows arrive through that
 * task. update then ends the load-more indicator.
 */
package com.vellafen.cloudsay.activity;

import com.vellafen.cloudsay.model.Topic;

import java.util.ArrayList;
import java.util.List;

 class CommentLoadMoreTask extends com.ab.task.AbTaskListListener {
     final CommentDetaileActivity activity;
	CommentLoadMoreTask(CommentDetaileActivity activity) {
		this.activity=activity;
	}

	@Override
	public void update(List<?> res) {

		activity.refreshLayout.showLoadResult(0);
	}

	@Override
	public List<?> getList() {
		List<Topic> res = new ArrayList<Topic>();
		try {
			// The page moves first, e.g. from 1 to 2, and is stepped back if anything below
			// throws, so the same page can be requested again.
			activity.currentPage++;
			Thread.sleep(1000);
			
				CommentDetaileActivity.LoadCommentsTask task=activity.new LoadCommentsTask();
				task.execute(
								activity.commentList,
								activity.comments,
								"http://app-server.example/app/getAllCommentAndSubByArticleId",
								activity.user == null ? "" : activity.user.getUserId(), activity.currentPage, activity.article
										.getArticleId(), "A");

		} catch (Exception e) {
			activity.currentPage--;
			res.clear();
			com.ab.util.AbToastUtil.showToastInThread(activity, e.getMessage());
		}
		return res;
	}

}
