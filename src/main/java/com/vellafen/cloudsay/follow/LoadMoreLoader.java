/*
 * Listener for the footer "load more" gesture. getList advances currentPage and starts a
 * LoadArticleTask for that page, and ArticleHandler appends the results. update only ends the
 * footer loading animation.
 */
package com.vellafen.cloudsay.follow;

import com.ab.util.AbToastUtil;
import com.vellafen.cloudsay.model.UserDetail;

import java.util.ArrayList;
import java.util.List;

class LoadMoreLoader extends com.ab.task.AbTaskListListener {
	final MyArticleFragment enclosingInstance;

	LoadMoreLoader(MyArticleFragment enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public void update(List<?> m) {
		enclosingInstance.refreshView.onFooterLoadFinish();
	}

	@Override
	public List<?> getList() {
		List<UserDetail> m = null;
		try {
			// Incremented before the request so the page sent is the next one, for example 1
			// becomes 2.
			enclosingInstance.currentPage++;
			Thread.sleep(1000);
			m = new ArrayList<UserDetail>();
			// Without memberInfo an empty memberId is passed, and LoadArticleTask leaves that key
			// out of the request body.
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
			// Rolls the page back so the next attempt asks for the same page again.
			enclosingInstance.currentPage--;
			m.clear();
			AbToastUtil.showToastInThread(enclosingInstance.getActivity(), e.getMessage());
		}
		return m;
	}
}
