/*
 * Footer load for favorites: getList moves to the next page and starts LoadFavoriteArticlesTask,
 * and update closes the footer once getList returns, before that task's rows arrive.
 */
package com.vellafen.cloudsay.follow;

import java.util.ArrayList;
import java.util.List;

class FavoriteLoadMoreCallback extends com.ab.task.AbTaskListListener {
	final FavoriteArticleFragment fragment;

	FavoriteLoadMoreCallback(FavoriteArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void update(List<?> list) {
		fragment.refreshView.onFooterLoadFinish();
	}
	@Override
	public List<?> getList() {
		List<Object> list = new ArrayList<Object>();
		try {
			// Advanced before the request so that the task asks for the next page; if starting it
			// throws, the catch steps back and shows the exception message.
			fragment.currentPage++;
			Thread.sleep(1000);
			 fragment.new LoadFavoriteArticlesTask().execute(fragment.listView,fragment.articles,"http://api.app.example/app/getFavoriteArticle",
						fragment.user.getMemberId(),fragment.currentPage+"");
        }catch (Exception e) {
        	fragment.currentPage--;
        	list.clear();
        	com.ab.util.AbToastUtil.showToastInThread(fragment.getActivity(),e.getMessage());
        }
		return list;
	}

}
