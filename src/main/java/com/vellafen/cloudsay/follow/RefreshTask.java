/*
 * Header-refresh listener for MyTopicFragment. The worker step waits a second, sets currentPage to
 * 1 and starts a LoadTopicTask for that page. The main-thread step closes any loading dialog,
 * empties topics and ends the header spinner.
 */
package com.vellafen.cloudsay.follow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.vellafen.cloudsay.model.Conversation;

class RefreshTask extends com.ab.task.AbTaskListListener {
	final MyTopicFragment owner;

	RefreshTask(MyTopicFragment mytopicfragment) {
		super();
		owner = mytopicfragment;
	}
	
	@Override
	public List<?> getList() {
		List<?> list = null;
		try {
			Thread.sleep(1000L);
			// Reset before the request so the page sent is "1".
			owner.currentPage = 1;
			list = new ArrayList<Object>();
			if(owner.memberInfo != null){
				owner.new LoadTopicTask().execute(owner.listView, owner.topics,
					"http://api.app.example/app/myPublishTopic", 
					owner.memberInfo.getMemberId(),
					owner.user.getMemberId(),
					owner.currentPage + "");
			}else{
				owner.new LoadTopicTask().execute(owner.listView, owner.topics,
						"http://api.app.example/app/myPublishTopic", 
						"",
						owner.user.getMemberId(),
						owner.currentPage + "");
			}
		} catch (Exception ex) {
		}
		return list;
	}

	@Override
	public void update(List<?> list) {
		if (owner.loadingDialog != null) {
			owner.loadingDialog.loadFinish();
		}
		com.ab.util.AbLogUtil.d(owner.getActivity(), "返回", true);
		owner.topics.clear();
		owner.adapter.notifyDataSetChanged();
		// getList adds no rows, so topics is refilled only through LoadTopicTask.
		if(list != null && list.size()>0){
			owner.topics.addAll((Collection<? extends Conversation>) list);
			list.clear();
		}
		owner.refreshView.onHeaderRefreshFinish();
	}
}
