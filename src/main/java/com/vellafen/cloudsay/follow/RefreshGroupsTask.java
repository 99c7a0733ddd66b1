/*
 * Pull-to-refresh listener for talk groups. On the background thread, getList resets page to 1 and
 * starts LoadGroupsTask for the first page. update closes any loading dialog, clears groups and
 * ends the header refresh.
 */
package com.vellafen.cloudsay.follow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.vellafen.cloudsay.model.TalkGroup;

class RefreshGroupsTask extends com.ab.task.AbTaskListListener {

	final TalkGroupFragment	owner;
	public RefreshGroupsTask(TalkGroupFragment talkGroupFragment) {
		this.owner = talkGroupFragment;
	}
	
	@Override
	public List<?> getList() {
		List<TalkGroup> list = null;
		try {
			Thread.sleep(1000L);
			//从第一页开始
			owner.page = 1;
			list = new ArrayList<TalkGroup>();
			owner.new LoadGroupsTask().execute(owner.listView,owner.groups,"http://api.service.example/app/getTalkGroupByMemberId",owner.user.getMemberId(),owner.page+"");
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
		// groups is cleared here, after getList has already started the load; the handler appends
		// the response into this same list.
		owner.groups.clear();
		owner.adapter.notifyDataSetChanged();
		if (result != null && result.size() > 0) {
			owner.groups.addAll((Collection<? extends TalkGroup>) result);
			result.clear();
		}
		owner.refreshView.onHeaderRefreshFinish();
	}
}
