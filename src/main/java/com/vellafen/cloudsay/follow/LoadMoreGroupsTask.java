/*
 * Loads the next talk-group page: getList increments the fragment's page, sleeps one second and
 * starts LoadGroupsTask for that page. GroupListHandler later appends the rows, and update only
 * closes the footer animation.
 */
package com.vellafen.cloudsay.follow;

import java.util.ArrayList;
import java.util.List;

import com.vellafen.cloudsay.model.TalkGroup;

class LoadMoreGroupsTask extends com.ab.task.AbTaskListListener {

	final TalkGroupFragment	owner;
	public LoadMoreGroupsTask(TalkGroupFragment talkGroupFragment) {
		this.owner = talkGroupFragment;
	}
	
	@Override
	public void update(List<?> result) {
		owner.refreshView.onFooterLoadFinish();
		return;
	}

	@Override
	public List<?> getList() {
		List<TalkGroup> list = null;
		try {
			owner.page++;
			Thread.sleep(1000L);
			list= new ArrayList<TalkGroup>();
			owner.new LoadGroupsTask().execute(owner.listView,owner.groups,"http://api.service.example/app/getTalkGroupByMemberId",owner.user.getMemberId(),owner.page+"");
		} catch (Exception e) {
			// Rolling page back keeps it equal to the last page actually requested.
			owner.page--;
			list.clear();
			com.ab.util.AbToastUtil.showToastInThread(owner.getActivity(), e.getMessage());
		}
		return list;
	}
}
