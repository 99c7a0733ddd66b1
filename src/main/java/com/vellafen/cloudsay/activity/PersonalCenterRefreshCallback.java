/*
 * When the loading dialog calls onLoad, starts ProfileLoadTask to fetch the member detail, passing
 * it the score, talk and follow count views and the member id.
 */
package com.vellafen.cloudsay.activity;

class PersonalCenterRefreshCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {

	final PersonalCenterActivity activity;

	PersonalCenterRefreshCallback(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		activity.new ProfileLoadTask()
				.execute(activity.scoreView, activity.talkCountView,
						activity.followCountView,
						"http://api.app.example/app/getMemberDetail", activity.userInfo.getId());
	}
}
