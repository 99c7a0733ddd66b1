/*
 * Pull-to-refresh listener for comments. getList resets currentPage to 1 after a one-second pause
 * and returns an empty list. update then closes any open loading dialog, clears messages and
 * starts LoadCommentsTask for page 1 so the list is refilled from the server.
 */
package com.vellafen.cloudsay.follow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.vellafen.cloudsay.model.UserInfo;

class RefreshCommentsTask extends com.ab.task.AbTaskListListener {

	final MessageCommentFragment	owner;
	public RefreshCommentsTask(MessageCommentFragment messageCommentFragment) {
		this.owner = messageCommentFragment;
	}
	
	@Override
	public List<?> getList() {
		List<UserInfo> list = null;
		try {
			Thread.sleep(1000L);
			//从第一页开始
			owner.currentPage = 1;
			list = new ArrayList<UserInfo>();
		} catch (Exception e) {
		}

		return list;
	}

	@Override
	public void update(List<?> result) {
		if(owner.loadingDialog!=null){
			owner.loadingDialog.loadFinish();
		}
		com.ab.util.AbLogUtil.d(owner.getActivity(), "返回", true);
		// Clearing and notifying before the new request keeps the adapter from showing stale rows
		// while the request runs.
		owner.messages.clear();
		owner.adapter.notifyDataSetChanged();
		if (result != null && result.size() > 0) {
			owner.messages.addAll((Collection<? extends UserInfo>) result);
			result.clear();
		}
		owner.new LoadCommentsTask().execute(owner.listView,owner.messages,"http://api.service.example/app/getCommentMessage",owner.user.getMemberId(),owner.currentPage+"");
		// The header animation ends as soon as the request has been started, not when its rows
		// arrive.
		owner.refreshView.onHeaderRefreshFinish();
	}
}
