package com.vellafen.cloudsay.follow;

import com.ab.m.aa;
import com.vellafen.cloudsay.model.UserDetail;

import java.util.ArrayList;
import java.util.List;

class LoadMoreLoader extends com.ab.l.c {
	final MyArticleFragment enclosingInstance;

	LoadMoreLoader(MyArticleFragment enclosingInstance) {
		this.enclosingInstance = enclosingInstance;
	}

	@Override
	public void update(List<?> m) {
		enclosingInstance.refreshView.c();
	}

	@Override
	public List<?> a() {
		List<UserDetail> m = null;
		try {
			enclosingInstance.currentPage++;
			Thread.sleep(1000);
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
			enclosingInstance.currentPage--;
			m.clear();
			aa.b(enclosingInstance.getActivity(), e.getMessage());
		}
		return m;
	}
}
