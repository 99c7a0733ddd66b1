package com.vellafen.cloudsay.activity;

class CommonProblemRefreshCallback implements com.ab.e.d.a_2 {
	final CommonProblemActivity activity;

	CommonProblemRefreshCallback(CommonProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.new LoadProblemsTask().execute(activity.problemList,
				activity.problems, "http://api.appserver.example/app/getQuestionList",
				"1");
	}
}
