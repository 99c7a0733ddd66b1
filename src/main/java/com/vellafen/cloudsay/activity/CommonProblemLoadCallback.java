/*
 * Once the loading dialog is ready, loads page "1" of the question list into problemList and
 * problems on the activity that owns the listener.
 */
package com.vellafen.cloudsay.activity;

class CommonProblemLoadCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
	final CommonProblemLoadClickListener clickListener;

	CommonProblemLoadCallback(CommonProblemLoadClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onLoad() {
		clickListener.activity.new LoadProblemsTask().execute(clickListener.activity.problemList,
				clickListener.activity.problems,
				"http://api.appserver.example/app/getQuestionList", "1");
	}
}
