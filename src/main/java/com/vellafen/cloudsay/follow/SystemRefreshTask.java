/*
 * Header-refresh listener for MessageSystemFragment. The worker step only waits a second and sets
 * currentPage to 1, while update empties messages, requests page 1 and ends the header spinner.
 */
package com.vellafen.cloudsay.follow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.vellafen.cloudsay.model.SystemMessage;

class SystemRefreshTask extends com.ab.task.AbTaskListListener {
	final MessageSystemFragment owner;

	SystemRefreshTask(MessageSystemFragment messageSystemFragment) {
		super();
		owner = messageSystemFragment;
	}
	
	@Override
	public List<?> getList() {
		List<?> list = null;
		try {
			Thread.sleep(1000L);
			owner.currentPage = 1;
			list = new ArrayList<Object>();
		} catch (Exception ex) {
		}
		return list;
	}

	@Override
	public void update(List<?> list) {
		com.ab.util.AbLogUtil.d(owner.getActivity(), "返回", true);
		// Emptied before the request starts, so the new page's rows, added later in onPostExecute,
		// land in an empty list.
		owner.messages.clear();
		owner.adapter.notifyDataSetChanged();
		if(list != null && list.size()>0){
			owner.messages.addAll((Collection<? extends SystemMessage>) list);
			list.clear();
		}
		owner.new LoadSystemMessagesTask().execute(owner.listView, owner.messages,
				"http://api.app.example/app/getSystemMessage",
				owner.user.getMemberId(),
				owner.currentPage+"");
		owner.refreshView.onHeaderRefreshFinish();
	}
}
