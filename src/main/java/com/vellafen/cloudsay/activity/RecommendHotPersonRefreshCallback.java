package com.vellafen.cloudsay.activity;

class RecommendHotPersonRefreshCallback implements com.ab.e.d.a_2 {

	final RecommendHotPersonActivity activity;

	RecommendHotPersonRefreshCallback(RecommendHotPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// Reloads the recommended members from the server.
		activity.new RecommendLoadTask()
				.execute("http://api.app.example/app/getRecommendStar");
	}
}
