/*
 * Footer load-more listener for MessageSystemFragment. The worker step raises currentPage, waits a
 * second and starts LoadSystemMessagesTask for that page on the shared messages list; update only
 * closes the footer spinner.
 */
package com.vellafen.cloudsay.follow;

import java.util.ArrayList;
import java.util.List;

class SystemLoadMoreTask extends com.ab.task.AbTaskListListener {

	final MessageSystemFragment owner;

	SystemLoadMoreTask(MessageSystemFragment messageSystemFragment) {
		super();
		owner = messageSystemFragment;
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
			owner.new LoadSystemMessagesTask().execute(owner.listView,
					owner.messages,
					"http://api.app.example/app/getSystemMessage",
					owner.user.getMemberId(),
					owner.currentPage + "");
		} catch (Exception exception) {
			// Rolls the counter back so the same page is requested next time.
			owner.currentPage--;
			list.clear();
			com.ab.util.AbToastUtil.showToastInThread(owner.getActivity(), exception.getMessage());
		}
		return list;
	}
}
