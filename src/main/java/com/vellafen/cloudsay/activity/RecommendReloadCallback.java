/*
 * Reload callback for the retry button: on onLoad it starts RecommendLoadTask through the
 * listener's activity.
 */
package com.vellafen.cloudsay.activity;

class RecommendReloadCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {

	final RecommendHotPersonReloadClickListener parent;

	RecommendReloadCallback(RecommendHotPersonReloadClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onLoad() {
		parent.activity.new RecommendLoadTask()
				.execute("http://api.app.example/app/getRecommendStar");
	}
}
