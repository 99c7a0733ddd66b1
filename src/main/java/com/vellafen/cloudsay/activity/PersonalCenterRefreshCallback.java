package com.vellafen.cloudsay.activity;

class PersonalCenterRefreshCallback implements com.ab.e.d.a_2 {

	final PersonalCenterActivity activity;

	PersonalCenterRefreshCallback(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// Reloads member detail into the score, talk and follow count views for the shown user's
		// id.
		activity.new ProfileLoadTask()
				.execute(activity.scoreView, activity.talkCountView,
						activity.followCountView,
						"http://api.app.example/app/getMemberDetail", activity.userInfo.getId());
	}
}
