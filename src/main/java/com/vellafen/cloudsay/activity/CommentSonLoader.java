package com.vellafen.cloudsay.activity;

import android.view.View;

import com.vellafen.cloudsay.model.SubComment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Refresh listener for the sub-comment list. getList resets to page 1, clears subComments and
 * starts a LoadSonCommentsTask for 10 rows. update closes the loading dialog, switches from the
 * offline view to the content view and ends the refresh state.
 */
class CommentSonLoader extends com.ab.task.AbTaskListListener {
	final CommentSonDetaileActivity activity;

	CommentSonLoader(CommentSonDetaileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public List<?> getList() {
		List<Object> results = null;
		try {
			Thread.sleep(1000);
			// The page is reset before the request so a refresh always starts from page 1, even
			// after several load-more calls.
			activity.currentPage = 1;// 第一次加载数据：应该将页数设置成第一页
			results = new ArrayList<Object>();
			// Clearing first makes the first page replace the old rows instead of adding to them.
			activity.subComments.clear();// 刷新数据前，先清空以前的数据
			if (!activity.hotComment.getReplyCount().equals("")) {
				// Logged-in users send their memberId and guests send an empty one. Otherwise the
				// two calls are identical.
				if (activity.user != null) {
					activity.new LoadSonCommentsTask()
							.execute(activity.commentList,
									"http://api.appserver.example/app/getAllCommentByCommentId",
									activity.user.getMemberId(), activity.currentPage,
									activity.hotComment.getCommentId(), activity.hotComment, "10",
									activity.subComments);
				} else {
					activity.new LoadSonCommentsTask()
							.execute(activity.commentList,
									"http://api.appserver.example/app/getAllCommentByCommentId",
									"", activity.currentPage, activity.hotComment.getCommentId(),
									activity.hotComment, "10", activity.subComments);
				}
			}
		} catch (Exception e) {
		}
		// Exceptions are swallowed. If sleep is interrupted this returns null, otherwise it
		// returns an empty list.
		return results;
	}

	@Override
	public void update(List<?> results) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.loadFinish();
		}
		// Showing wifiLayout and hiding noWifiLayout takes the screen out of the offline state
		// once a refresh completes.
		activity.wifiLayout.setVisibility(View.VISIBLE);
		activity.noWifiLayout.setVisibility(View.GONE);
		com.ab.util.AbLogUtil.d(activity, "返回", true);
		// A null or empty result adds nothing. The path shown here always returns an empty list.
		if (results != null && results.size() > 0) {
			activity.subComments.addAll((Collection<? extends SubComment>) results);
			results.clear();
		}
		activity.refreshLayout.showRefreshResult(0);
	}
}
