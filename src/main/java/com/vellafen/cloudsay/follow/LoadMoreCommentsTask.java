/*
 * Background listener for loading the next comments page. getList advances currentPage, waits one
 * second and launches LoadCommentsTask for that page, which delivers the actual rows. update only
 * ends the footer loading animation.
 */
package com.vellafen.cloudsay.follow;

import java.util.ArrayList;
import java.util.List;

import com.vellafen.cloudsay.model.UserInfo;

class LoadMoreCommentsTask extends com.ab.task.AbTaskListListener {

	final MessageCommentFragment	owner;
	public LoadMoreCommentsTask(MessageCommentFragment messageCommentFragment) {
		this.owner = messageCommentFragment;
	}
	
	@Override
	public void update(List<?> result) {
		owner.refreshView.onFooterLoadFinish();
		return;
	}

	@Override
	public List<?> getList() {
		List<UserInfo> list = null;
		try {
			owner.currentPage++;
			Thread.sleep(1000L);
			list= new ArrayList<UserInfo>();
			owner.new LoadCommentsTask().execute(owner.listView,owner.messages,"http://api.service.example/app/getCommentMessage",owner.user.getMemberId(),owner.currentPage+"");
		} catch (Exception e) {
			// On failure the page counter is stepped back so the next attempt requests the same
			// page again.
			owner.currentPage--;
			list.clear();
			com.ab.util.AbToastUtil.showToastInThread(owner.getActivity(), e.getMessage());
		}
		return list;
	}
	
}
