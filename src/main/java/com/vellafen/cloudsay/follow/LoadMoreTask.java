/*
 * Footer load-more listener for MyTopicFragment: getList advances currentPage, waits a second and
 * starts a LoadTopicTask for that page, then update closes the footer spinner. Rows reach topics
 * through LoadTopicTask, not through the returned list, which gets none.
 */
package com.vellafen.cloudsay.follow;

import java.util.ArrayList;
import java.util.List;

class LoadMoreTask extends com.ab.task.AbTaskListListener {

	final MyTopicFragment owner;

	LoadMoreTask(MyTopicFragment mytopicfragment) {
		super();
		owner = mytopicfragment;
	}

	@Override
	public void update(List<?> list) {
		owner.refreshView.onFooterLoadFinish();
	}

	@Override
	public List<?> getList() {
		List<?> list = null;
		try {
			owner.currentPage++;
			Thread.sleep(1000L);
			list = new ArrayList<Object>();
			// Without memberInfo an empty string is sent in its place.
			if(owner.memberInfo != null){
				owner.new LoadTopicTask().execute(owner.listView,
						owner.topics, "http://api.app.example/app/myPublishTopic",
						owner.memberInfo.getMemberId(),
						owner.user.getMemberId(),
						owner.currentPage + "");
			}else{
				owner.new LoadTopicTask().execute(owner.listView,
						owner.topics, "http://api.app.example/app/myPublishTopic",
						"",
						owner.user.getMemberId(),
						owner.currentPage + "");
			}
		} catch (Exception exception) {
			// Steps the page back so the next pull asks for it again.
			owner.currentPage--;
			list.clear();
			com.ab.util.AbToastUtil.showToastInThread(owner.getActivity(), exception.getMessage());
		}
		return list;
	}
}
