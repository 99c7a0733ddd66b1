/*
 * Header refresh for dig messages: getList waits a second and resets the page to 1, then update
 * clears the shown rows, starts LoadDigMessagesTask for page 1 and ends the header animation.
 */
package com.vellafen.cloudsay.follow;

import com.vellafen.cloudsay.model.Article;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class DigMessageRefreshCallback extends com.ab.task.AbTaskListListener {
	final DigMessageFragment fragment;

	DigMessageRefreshCallback(DigMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	 public List<?> getList() {
		 List<Object> list = null;
		 try {
			 Thread.sleep(1000);
			 // Reset here so the task started in update requests page 1.
			 fragment.currentPage = 1;
			 list = new ArrayList<Object>();
		 } catch (Exception e) {
		
		 }
		 return list;
	 }
	 @Override
	 public void update(List<?> list) {
		 com.ab.util.AbLogUtil.d(fragment.getActivity(), "返回", true);
		 // Clearing and notifying before the new load leaves the list empty until
		 // LoadDigMessagesTask adds page 1.
		 fragment.messages.clear();
		 fragment.adapter.notifyDataSetChanged();
		 if (list != null && list.size() > 0) {
			 fragment.messages.addAll((Collection<? extends Article>) list);
			 list.clear();
		  }
		 fragment.new LoadDigMessagesTask().execute(fragment.listView,fragment.messages,"http://api.app.example/app/getDigMessage",fragment.user.getMemberId(),fragment.currentPage+"");
		 fragment.refreshView.onHeaderRefreshFinish();
	 }

}
