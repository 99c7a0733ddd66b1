/*
 * Refresh for favorites: getList resets the page to 1 and starts LoadFavoriteArticlesTask, then
 * update closes any retry dialog, clears the list and ends the header animation.
 */
package com.vellafen.cloudsay.follow;

import com.vellafen.cloudsay.model.UserDetail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class FavoriteRefreshCallback extends com.ab.task.AbTaskListListener {
	final FavoriteArticleFragment fragment;

	FavoriteRefreshCallback(FavoriteArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	 public List<?> getList() {
		 List<Object> list = null;
		 try {
			 Thread.sleep(1000);
			 // The page is reset before the task starts so that the task requests page 1.
			 fragment.currentPage = 1;
			 list = new ArrayList<Object>();
			fragment.new LoadFavoriteArticlesTask().execute(fragment.listView,fragment.articles,"http://api.app.example/app/getFavoriteArticle",
					fragment.user.getMemberId(),fragment.currentPage+"");
		 } catch (Exception e) {
		
		 }
		 return list;
	 }
	 @Override
	 public void update(List<?> list) {
		// progressDialog is only non-null after a retry tap on the empty-state icon.
		if(fragment.progressDialog != null){
			fragment.progressDialog.loadFinish();
		}
		 com.ab.util.AbLogUtil.d(fragment.getActivity(), "返回", true);
		 // Clears the old rows; the rows of page 1 are added later by FavoriteResponseHandler when
		 // the task finishes.
		 fragment.articles.clear();
		 fragment.adapter.notifyDataSetChanged();
		 if (list != null && list.size() > 0) {
			 fragment.articles.addAll((Collection<? extends UserDetail>) list);
			 list.clear();
		  }
		 fragment.refreshView.onHeaderRefreshFinish();
	 }

}
