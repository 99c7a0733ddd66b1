package com.vellafen.cloudsay.activity;

/**
 * 首页接口地址
 */
class Constants {
	// 热门话题
	static final String HOTTOPIC_URL = "http://api.app.example/app/getAppRecommendTopicList";
	// 关注文章
	static final String AROUNDARA_URL = "http://api.app.example/app/getAppCaredArticleList";
	// 精选文章
	static final String ARAOFSQUARE = "http://api.app.example/app/getAppRecommendArticleList";
}
