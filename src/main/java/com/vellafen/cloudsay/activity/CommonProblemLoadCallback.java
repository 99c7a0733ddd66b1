package com.vellafen.cloudsay.activity;

class CommonProblemLoadCallback implements com.ab.e.d.a_2 {
	final CommonProblemLoadClickListener clickListener;

	CommonProblemLoadCallback(CommonProblemLoadClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void a() {
		clickListener.activity.new LoadProblemsTask().execute(clickListener.activity.problemList,
				clickListener.activity.problems,
				"http://api.appserver.example/app/getQuestionList", "1");
	}
}
