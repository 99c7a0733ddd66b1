/*
 * When the loading dialog calls onLoad, starts RecommendLoadTask to fetch the recommended members
 * from the server.
 */
package com.vellafen.cloudsay.activity;

class RecommendHotPersonRefreshCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {

	final RecommendHotPersonActivity activity;

	RecommendHotPersonRefreshCallback(RecommendHotPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.new RecommendLoadTask()
				.execute("http://api.app.example/app/getRecommendStar");
	}
}
