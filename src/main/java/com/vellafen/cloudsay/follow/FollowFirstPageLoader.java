/*
 * Handles pull-down refresh for the hot member list. On a worker thread it resets currentPage to 1
 * and starts HotMemberListTask; on the UI thread it closes the loading dialog, clears the members
 * shown and ends the header refresh. Rows come back through that task, not through the returned
 * list.
 */
package com.vellafen.cloudsay.follow;

import com.ab.task.AbTaskListListener;
import com.ab.util.AbLogUtil;
import com.vellafen.cloudsay.model.HotMember;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

//下拉刷新类
class FollowFirstPageLoader extends AbTaskListListener {
	final FollowHotFragment fragment;

	FollowFirstPageLoader(final FollowHotFragment fragment) {
		this.fragment = fragment;
	}
	// 返回呈现于UI主线程的结果给页面
	@Override
	public void update(final List<?> list) {
		// 刷新完成
		// 隐藏进度条
		if ( fragment.loadingDialog != null) {
			fragment.loadingDialog.loadFinish();
		}
		AbLogUtil.d(fragment.getActivity(), "返回", true);
		// 清理数据重新显示，或循环添加数据
		fragment.members.clear();
		fragment.adapter.notifyDataSetChanged();
		if (list != null && list.size() > 0) {
			// 可添加多条数据
			fragment.members.addAll((Collection<? extends HotMember>) list);
			list.clear();
		}
		// 通知listview 刷新数据完毕；
		fragment.refreshView.onHeaderRefreshFinish();
	}

	// 这个方法内进行耗时操作,运行于线程池中的工作者线程，而不在主UI线程,进行必要的操作
	@Override
	public List<?> getList() {
		List list = null;
		try {
			 Thread.sleep(1000);
			// Reset so later load-more calls count up again from the first page.
			fragment.currentPage = 1;
			list = new ArrayList<Integer>();
			fragment.new HotMemberListTask().execute(
					fragment.listView,fragment.members,
					"http://api.service.example/app/getFollowHotMember",
					fragment.user.getMemberId(), ""+fragment.currentPage);
		} catch (Exception e) {

		}
		// Empty on success, or null when the sleep is interrupted.
		return list;
	}
}
