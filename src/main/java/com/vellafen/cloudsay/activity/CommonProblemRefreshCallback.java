/*
 * Loads page "1" of the question list into the activity's problemList and problems when the dialog
 * fires its load event.
 */
package com.vellafen.cloudsay.activity;

class CommonProblemRefreshCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {
	final CommonProblemActivity activity;

	CommonProblemRefreshCallback(CommonProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.new LoadProblemsTask().execute(activity.problemList,
				activity.problems, "http://api.appserver.example/app/getQuestionList",
				"1");
	}
}
