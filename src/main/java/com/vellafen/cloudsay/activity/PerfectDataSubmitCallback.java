/*
 * Runs once the loading dialog is up. With a picked avatar file it uploads that file first, and on
 * completion message 3 sends the profile; otherwise it sends the profile directly. fileName must
 * be non-null.
 */
package com.vellafen.cloudsay.activity;

class PerfectDataSubmitCallback implements com.ab.fragment.AbDialogFragment.AbDialogOnLoadListener {

	final PerfectDataActivity activity;

	PerfectDataSubmitCallback(PerfectDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		if (!activity.fileName.equals("")) {
			activity.new AvatarUploadTask().execute();
		} else {
			activity.new UploadProfileTask().execute(
					"http://api.app.example/app/editMemberInfo", "",
					activity.nicknameEdit.getText().toString(), activity.user.getId(),
					activity.descEdit.getText().toString());
		}
	}
}
