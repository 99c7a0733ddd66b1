/*
 * Footer load for dig messages: getList advances the fragment's page and starts
 * LoadDigMessagesTask for it, and update closes the footer once getList returns.
 */
package com.vellafen.cloudsay.follow;

import java.util.ArrayList;
import java.util.List;

class DigMessageLoadMoreCallback extends com.ab.task.AbTaskListListener {
	final DigMessageFragment fragment;

	DigMessageLoadMoreCallback(DigMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void update(List<?> list) {
		// This runs once getList has returned, which is before the started task finishes, so the
		// footer closes before the new rows arrive.
		fragment.refreshView.onFooterLoadFinish();
		
	}

	@Override
	 public List<?> getList() {
		 List<Object> list = null;
		 try {
			 // Incremented first so that the request asks for the next page; the catch steps it
			 // back if starting the load throws.
			 fragment.currentPage++;
			 Thread.sleep(1000);
			 list = new ArrayList<Object>();
			 fragment.new LoadDigMessagesTask().execute(fragment.listView,fragment.messages,"http://api.app.example/app/getDigMessage",fragment.user.getMemberId(),fragment.currentPage+"");
		 } catch (Exception e) {
			 fragment.currentPage--;
			 list.clear();
			 com.ab.util.AbToastUtil.showToastInThread(fragment.getActivity(), e.getMessage());
		 }
		 return list;
	 }

}
