package com.vellafen.cloudsay.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Load-more listener for the sub-comment list. getList advances currentPage and starts a
 * LoadSonCommentsTask for that page, which writes into subComments. update then ends the load-more
 * state.
 */
class CommentSonLoadMoreLoader extends com.ab.task.AbTaskListListener {
	final CommentSonDetaileActivity activity;

	CommentSonLoadMoreLoader(CommentSonDetaileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void update(List<?> results) {
		activity.refreshLayout.showLoadResult(0);
	}

	@Override
	public List<?> getList() {
		List<Object> results = null;
		try {
			// The page is advanced before the request, so after page 1 the task asks for page 2.
			activity.currentPage++;
			Thread.sleep(1000);
			results = new ArrayList<Object>();
			// An empty reply count skips the request but leaves the page advanced.
			if (!activity.hotComment.getReplyCount().equals("")) {
				// 未登录时不传uid
				String memberId = activity.user != null ? activity.user.getMemberId() : "";
				activity.new LoadSonCommentsTask()
						.execute(activity.commentList,
								"http://api.appserver.example/app/getAllCommentByCommentId",
								memberId, activity.currentPage,
								activity.hotComment.getCommentId(), activity.hotComment, "10",
								activity.subComments);
			}
		} catch (Exception e) {
			// On an exception the page is stepped back, so the next attempt asks for the same page
			// again.
			activity.currentPage--;
			results.clear();
			com.ab.util.AbToastUtil.showToastInThread(activity, e.getMessage());
		}
		// The returned list is always empty on success, because rows reach subComments through the
		// task rather than through this list.
		return results;
	}
}
