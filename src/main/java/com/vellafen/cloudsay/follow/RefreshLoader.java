/*
 * Listener for pull-down refresh. getList waits one second, resets currentPage to 1 and starts a
 * LoadArticleTask for page one. update clears the old rows, closes any retry loading dialog and
 * ends the header animation.
 */
package com.vellafen.cloudsay.follow;

import com.ab.util.AbLogUtil;
import com.vellafen.cloudsay.model.UserDetail;

import java.util.ArrayList;
import java.util.List;

class RefreshLoader extends com.ab.task.AbTaskListListener {
	final MyArticleFragment enclosingInstance;

	RefreshLoader(MyArticleFragment enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public List<?> getList() {
		List<UserDetail> m = null;
		try {
			Thread.sleep(1000);
			// Reset so the page checks in onFooterLoad and ArticleHandler count again from the
			// first page.
			enclosingInstance.currentPage = 1;
			m = new ArrayList<UserDetail>();
			if (enclosingInstance.memberInfo != null) {
				enclosingInstance.new LoadArticleTask()
						.execute(enclosingInstance.listView,
								enclosingInstance.articles,
								"http://api.service.example/app/myPublishArticle",
								enclosingInstance.memberInfo.getMemberId(),
								enclosingInstance.user.getMemberId(),
								enclosingInstance.currentPage + "");
			} else {
				enclosingInstance.new LoadArticleTask()
						.execute(enclosingInstance.listView,
								enclosingInstance.articles,
								"http://api.service.example/app/myPublishArticle", "",
								enclosingInstance.user.getMemberId(),
								enclosingInstance.currentPage + "");
			}
		} catch (Exception e) {
		}
		// Always an empty list, so update never adds rows itself; the articles arrive through
		// ArticleHandler.
		return m;

	}

	@Override
	public void update(List<?> m) {
		// Set only when the retry icon opened the dialog through RetryClickListener.
		if (enclosingInstance.loadingDialog != null) {
			enclosingInstance.loadingDialog.loadFinish();
		}
		AbLogUtil.d(enclosingInstance.getActivity(), "返回", true);
		// Drops the rows shown before the refresh; the page-one results are appended by
		// ArticleHandler.
		enclosingInstance.articles.clear();
		enclosingInstance.adapter.notifyDataSetChanged();
		if (m != null && m.size() > 0) {
			enclosingInstance.articles.addAll((List<UserDetail>) m);
			m.clear();
		}
		enclosingInstance.refreshView.onHeaderRefreshFinish();
	}
}
