/*
 * Handles pull-up load-more. getList advances the fragment's page index on a worker thread and
 * starts the request for that page, and update only ends the footer loading state; DynamicsHandler
 * appends the rows later.
 */
package com.vellafen.cloudsay.follow;

import com.ab.task.AbTaskListListener;
import com.ab.util.AbToastUtil;

import java.util.ArrayList;
import java.util.List;

//上拉加载更多
class DynamicsNextPageLoader extends AbTaskListListener {
	final MemberDynamicsFragment fragment;

	DynamicsNextPageLoader(final MemberDynamicsFragment fragment) {
		this.fragment = fragment;
	}
	// 返回呈现于UI主线程的结果给页面
	@Override
	public void update(final List<?> list) {
		 // 通知listview 加载完毕；
		fragment.refreshView.onFooterLoadFinish();
	}

	// 这个方法内进行耗时操作,运行于线程池中的工作者线程，而不在主UI线程,进行必要的操作
	@Override
	public List<?> getList() {
		List list = null;
		try {

			// Incremented before the request, so page 2 is requested after page 1.
			fragment.pageIndex++;
			Thread.sleep(1000);
			list = new ArrayList<Integer>();
			fragment.new DynamicsListTask()
					.execute(fragment.listView,fragment.dynamics,
							"http://api.service.example/app/getMemDynamics",
							fragment.user.getMemberId(), ""+fragment.pageIndex);
		} catch (Exception e) {
			// Undoes the increment so the next attempt asks for the same page.
			fragment.pageIndex--;
			list.clear();
		      AbToastUtil.showToastInThread(fragment.getActivity(), e.getMessage());
		}
		return list;
	}
}
